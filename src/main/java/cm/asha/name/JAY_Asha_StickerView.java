/*
 * Draggable 40 sp text label that, when touched, marks itself as the editor's one sticker in edit
 * and then follows the finger as it moves.
 */
package cm.asha.name;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint({"ClickableViewAccessibility", "AppCompatCustomView"})
public class JAY_Asha_StickerView extends TextView
{
	// Offset from the raw touch point to the view's position at touch-down, kept so the view moves
	// without jumping to the finger.
	private float dX, dY;

	public JAY_Asha_StickerView(Context context)
	{
		super(context);
		setTextSize(40);
	}

	// Only one sticker is in edit: the current one.
	public void setInEdit(boolean inEdit)
	{
		if (inEdit) {
			if (JAY_Asha_Create_Image.mCurrentView != null) {
				JAY_Asha_Create_Image.mCurrentView.setInEdit(false);
			}
			JAY_Asha_Create_Image.mCurrentView = this;
		}
		setBackgroundResource(inEdit ? android.R.drawable.edit_text : 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setInEdit(true);
			dX = getX() - event.getRawX();
			dY = getY() - event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			setX(event.getRawX() + dX);
			setY(event.getRawY() + dY);
		}
		// Consuming every event, the down included, is what makes the later moves arrive here.
		return true;
	}
}
