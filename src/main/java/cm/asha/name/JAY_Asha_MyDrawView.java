/*
 * Drawing view that records each finger stroke as a Path and replays them all in onDraw, in one of
 * three modes set by flags: paint, erase, or a magic brush that stamps a bitmap over and over
 * along the path. ACTION_DOWN starts a Path at the current stroke width, ACTION_MOVE smooths it
 * with quadratic curves, and ACTION_UP saves it with its Paint in undoPath, clears redoPath and
 * gives mPaint a new instance. Undo and Redo move the last stroke between the two vectors and
 * redraw. The stamp bitmap is read from JAY_Asha_Create_Image.drawbit.
 */
package cm.asha.name;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

@SuppressLint({"DrawAllocation", "ClickableViewAccessibility"})
public class JAY_Asha_MyDrawView extends View
{
	// undoPath holds the visible strokes oldest first; redoPath holds undone strokes with the most
	// recent undo last, and a new stroke empties it.
	private Vector<JAY_Asha_PathModel> undoPath;
	private Vector<JAY_Asha_PathModel> redoPath;
	private float mX, mY;
	Path mPath;
	private float erasePercentSize;
	private float paintPercentSize;
	private int color = Color.BLACK;
	private float paintBrushSize;
	private float eraseBrushSize;
	private boolean magicBrushFlag;
	private Bitmap bmp;
	private Paint mPaint;
	private boolean paintFlag;
	private boolean eraseFlag;
	private Context context;

	public JAY_Asha_MyDrawView(Context context)
	{
		super(context);

		this.context = context;
		undoPath = new Vector<JAY_Asha_PathModel>();
		redoPath = new Vector<JAY_Asha_PathModel>();
		mPaint = new Paint();
		// Read once here and may still be null; setMagicBrush reads it again while it is null.
		bmp = JAY_Asha_Create_Image.drawbit;

		paintBrushSize = 20;
		eraseBrushSize = 20;

		// A software layer gives the view its own offscreen bitmap, so erase strokes drawn with
		// CLEAR make this view's pixels transparent instead of blacking out the window.
		setLayerType(LAYER_TYPE_SOFTWARE, new Paint());

	}

	private void TouchStart(float x, float y)
	{
		Log.d("Toch Start", "Touch Start");

		// With only the magic brush on, the stroke width stays as it was, because that mode stamps
		// the bitmap and ignores the stroke.
		if (paintFlag) {
			mPaint.setStrokeWidth(paintBrushSize);
		} else if (eraseFlag) {
			mPaint.setStrokeWidth(eraseBrushSize);
		}
		mPath = new Path();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;

	}

	private void DrawMagicBrush(Canvas canvas, Path path, Bitmap bitmap)
	{
		// The gap between stamps is one density-independent pixel: 1.0 px at 160 dpi, 3.0 px at
		// 480 dpi.
		float dStepSize = 1.0f * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;// brush gap

		Paint mPaintPM = new Paint();
		mPaintPM.setFilterBitmap(true);
		mPaintPM.setAntiAlias(true);

		float mBitHalfWidth = bitmap.getWidth() / 2;
		float mBitHalfHeight = bitmap.getHeight() / 2;

		PathMeasure mPathMeasurePM = new PathMeasure(path, false);
		float[] pos = new float[2];
		float[] tan = new float[2];

		// The first stamp is centred half a bitmap width along the path and each next one a full
		// width plus the gap further on; a 40 px bitmap with a 1 px gap is stamped at 20, 61, 102,
		// and a path shorter than 20 px gets no stamp.
		for (float i = bitmap.getWidth() / 2; i < mPathMeasurePM.getLength(); i += (bitmap
				.getWidth() + dStepSize)) {
			mPathMeasurePM.getPosTan(i, pos, tan);
			// The tangent angle in degrees turns each stamp about its own centre so it follows the
			// stroke direction.
			float fDegrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0d / Math.PI);
			// save and restore keep each stamp's translate and rotate from adding up across loop
			// passes.
			canvas.save();
			canvas.translate(pos[0] - mBitHalfWidth, pos[1] - mBitHalfHeight);
			canvas.rotate(fDegrees, mBitHalfWidth, mBitHalfHeight);
			canvas.drawBitmap(bitmap, 0, 0, mPaintPM);
			canvas.restore();
		}
	}

	private void TouchMove(float x, float y)
	{
		Log.d("Toch move", "Touch move");

		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// Moves of under 4 px on both axes are ignored to cut jitter; the last accepted point is
		// the control point and the midpoint is the end, which keeps the curve smooth.
		if (dx >= 4 || dy >= 4) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void TouchUp()
	{
		Log.d("Toch up", "Touch up");
		// quadTo stops at midpoints, so this line reaches the last accepted point.
		mPath.lineTo(mX, mY);

		// The model gets the current mPaint object; afterwards mPaint is replaced by a new
		// instance instead of being changed in place.
		JAY_Asha_PathModel pModel = new JAY_Asha_PathModel(mPath, mPaint, magicBrushFlag);
		if (magicBrushFlag) {
			pModel.setBitmap(bmp);
		}
		undoPath.add(pModel);
		redoPath.removeAllElements();

		if (paintFlag) {
			startPaint();
		} else if (!magicBrushFlag && eraseFlag) {
			erasePaint();
		}
		// Cleared so onDraw stops drawing a live preview of this stroke.
		mPath = null;
	}

	private void erasePaint()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setColor(Color.TRANSPARENT);
	}

	private void startPaint()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(color);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setShader(null);
	}

	public void setEraserSizePercentage(float percentage)
	{
		// The value becomes the stroke width in pixels with no scaling.
		erasePercentSize = percentage;
		eraseBrushSize = percentage;
	}

	public void setPaintSizePercentage(float percentage)
	{
		paintPercentSize = percentage;

		paintBrushSize = percentage;

	}

	public void Redo()
	{
		int size = redoPath.size();
		if (size > 0) {
			// Redo and Undo do nothing on an empty vector; otherwise the last entry moves across
			// and the view redraws.
			JAY_Asha_PathModel undoPathModel = redoPath.remove(size - 1);
			undoPath.add(undoPathModel);
			invalidate();
		}
	}

	public void Undo()
	{
		int size = undoPath.size();
		if (size > 0) {
			JAY_Asha_PathModel undoPathModel = undoPath.remove(size - 1);
			redoPath.add(undoPathModel);
			invalidate();
		}
	}

	public float getEraserSizePercentage()
	{
		return erasePercentSize;
	}

	public float getPaintPercentageSize()
	{
		return paintPercentSize;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		Paint mPaintCanvas = new Paint();
		mPaintCanvas.setColor(color);

		// Saved strokes replay oldest first, so later paint and erase strokes act on top of
		// earlier ones.
		for (int i = 0; i < undoPath.size(); i++) {
			Path path = undoPath.get(i).getPath();
			if (undoPath.get(i).getFlag()) {
				DrawMagicBrush(canvas, path, undoPath.get(i).getBitmap());
			} else {
				canvas.drawPath(path, undoPath.get(i).getPaint());
			}
		}
		// The live stroke draws last; when paint or erase is on it is drawn as a line even if the
		// magic brush flag is also set.
		if (mPath != null) {
			if (paintFlag || eraseFlag) {
				canvas.drawPath(mPath, mPaint);
			} else if (magicBrushFlag) {
				DrawMagicBrush(canvas, mPath, bmp);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean flag = false;
		// Any touch here first takes the creation screen's current view out of edit mode.
		if (JAY_Asha_Create_Image.mCurrentView != null)
		{
			JAY_Asha_Create_Image.mCurrentView.setInEdit(false);
		}
		float x = event.getX();
		float y = event.getY();

		// getAction is not masked, so pointer-down and pointer-up events from other fingers match
		// no case and are ignored.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				TouchStart(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				TouchMove(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				TouchUp();
				invalidate();
				break;
		}

		// true is returned only while a mode is on; otherwise the touch is reported as not
		// consumed.
		if (paintFlag || eraseFlag || magicBrushFlag) {
			flag = true;
		}
		return flag;
	}

	public void setErase(boolean newEraseFlag)
	{
		eraseFlag = newEraseFlag;
		if (newEraseFlag) {
			erasePaint();
		}
	}

	public void setMagicBrush(boolean newMagicBrushFlag)
	{
		magicBrushFlag = newMagicBrushFlag;
		// The stamp bitmap is read again only when none is held yet; setMagicBrushStyle always
		// reads it again.
		if (newMagicBrushFlag && bmp == null) {
			setMagicBrushStyle();
		}
	}

	public void setMagicBrushStyle()
	{
		bmp = JAY_Asha_Create_Image.drawbit;
	}

	public void setPaintColor(int color)
	{
		this.color = color;
		// Also updates the current paint so the stroke in progress and the next one use the new
		// colour.
		mPaint.setColor(color);

	}

	public void setPainting(boolean paintFlag)
	{
		this.paintFlag = paintFlag;
		if (paintFlag) {
			startPaint();
		}
	}

	public void setSize(float size)
	{
		// Erase takes priority, so with both flags set the size goes to the eraser.
		if (eraseFlag) {
			setEraserSizePercentage(size);
		} else if (paintFlag) {
			setPaintSizePercentage(size);
		}
	}
}
