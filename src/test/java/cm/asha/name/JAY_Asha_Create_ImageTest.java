/*
 * Robolectric tests that reach the editor through the main screen's buttons and then act as a
 * user. Results are fed back with fake cursors, buttons and dialog items are clicked, and touches
 * are dispatched. What the drawing layer painted is read from a shadow canvas's call history. The
 * helpers build on one another: stroke is three touches, drawn renders a view, and addName drives
 * the text dialog to a new sticker.
 */
package cm.asha.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class JAY_Asha_Create_ImageTest
{
	/**
	 * Going through the main screen lets its button choose the start: R.id.start opens the gallery
	 * and R.id.start_temp shows the template.
	 */
	private JAY_Asha_Create_Image open(int button)
	{
		return JAY_Asha_MainActivityTest.openFromMain(button, JAY_Asha_Create_Image.class);
	}

	private void touch(View view, int action, float x, float y)
	{
		// Down and event times are zero and no meta state is set; the point is given in the view's
		// own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void stroke(View view)
	{
		touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		touch(view, MotionEvent.ACTION_MOVE, 200, 200);
		touch(view, MotionEvent.ACTION_UP, 200, 200);
	}

	/**
	 * The 100 by 100 target size does not matter; only the recorded drawing calls are read back.
	 */
	private ShadowCanvas drawn(View view)
	{
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return shadowOf(canvas);
	}

	private JAY_Asha_StickerView addName(JAY_Asha_Create_Image editor, String name)
	{
		editor.findViewById(R.id.text).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the dialog's pending work so the sticker is in the frame before the static current
		// view is read.
		shadowOf(Looper.getMainLooper()).idle();
		return JAY_Asha_Create_Image.mCurrentView;
	}

	@Test
	public void galleryPhotoGoesThroughCropToBackground() throws IOException
	{
		JAY_Asha_Create_Image editor = open(R.id.start);
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		String path = JAY_Asha_MainActivityTest.writeImage("photo.png", 200, 100);
		Uri uri = Uri.parse("content://gallery/photo/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] {{path}});
		// The cursor answers a query on this uri, holding the path of the 200 by 100 image in the
		// data column.
		shadowOf(editor.getContentResolver()).setCursor(uri, cursor);
		shadowOf(editor).receiveResult(pick, JAY_Asha_Create_Image.RESULT_OK, new Intent().setData(uri));

		Intent cropIntent = shadowOf(editor).getNextStartedActivity();
		assertEquals(path, cropIntent.getStringExtra("text"));
		// Runs the real crop screen on the intent the editor started and forwards its result code,
		// so the background is checked against the crop's own static bitmap.
		JAY_Asha_Custom_CropImage crop = Robolectric.buildActivity(JAY_Asha_Custom_CropImage.class, cropIntent).setup().get();
		crop.findViewById(R.id.done).performClick();
		shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
		assertSame(JAY_Asha_Custom_CropImage.bmp, ((BitmapDrawable) editor.image.getDrawable()).getBitmap());
	}

	@Test
	public void galleryWithoutPathLeavesEditorAsItWas()
	{
		JAY_Asha_Create_Image editor = open(R.id.start);
		Intent pick = shadowOf(editor).getNextStartedActivity();
		Uri uri = Uri.parse("content://gallery/photo/8");
		RoboCursor empty = new RoboCursor();
		shadowOf(editor.getContentResolver()).setCursor(uri, empty);
		shadowOf(editor).receiveResult(pick, JAY_Asha_Create_Image.RESULT_OK, new Intent().setData(uri));
		// The first uri gives an empty cursor and the second has none set, so both early returns
		// are covered; neither starts the crop screen.
		shadowOf(editor).receiveResult(pick, JAY_Asha_Create_Image.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/none")));
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertTrue(empty.getCloseWasCalled());
	}

	@Test
	public void templateStartShowsTemplateWithoutGallery()
	{
		JAY_Asha_Create_Image editor = open(R.id.start_temp);
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals(R.drawable.jay_asha_template, shadowOf(editor.image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void paintStrokeInChosenColourAndSizeIsUndoneAndRedone()
	{
		JAY_Asha_Create_Image editor = open(R.id.start_temp);
		editor.findViewById(R.id.paint).performClick();
		((SeekBar) editor.findViewById(R.id.size)).setProgress(35);
		editor.findViewById(R.id.color).performClick();
		// Item 2 of the colour list is red.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		stroke(editor.drawView);
		ShadowCanvas canvas = drawn(editor.drawView);
		// One stroke gives one recorded path, in red at width 35; undo empties the history and
		// redo brings it back.
		assertEquals(1, canvas.getPathPaintHistoryCount());
		assertEquals(Color.RED, canvas.getDrawnPathPaint(0).getColor());
		assertEquals(35, canvas.getDrawnPathPaint(0).getStrokeWidth(), 0);
		editor.findViewById(R.id.undo).performClick();
		assertEquals(0, drawn(editor.drawView).getPathPaintHistoryCount());
		editor.findViewById(R.id.redo).performClick();
		assertEquals(1, drawn(editor.drawView).getPathPaintHistoryCount());
	}

	@Test
	public void eraserClearsAndMagicBrushStampsItsBitmap()
	{
		JAY_Asha_Create_Image editor = open(R.id.start_temp);
		editor.findViewById(R.id.erase).performClick();
		stroke(editor.drawView);
		editor.findViewById(R.id.magic).performClick();
		stroke(editor.drawView);
		ShadowCanvas canvas = drawn(editor.drawView);
		// Only the eraser stroke leaves a path, with the CLEAR blend mode; the magic stroke shows
		// up as the star bitmap set in drawbit.
		assertEquals(1, canvas.getPathPaintHistoryCount());
		assertEquals(BlendMode.CLEAR, canvas.getDrawnPathPaint(0).getBlendMode());
		assertTrue(canvas.getDescription().contains("Bitmap for resource:android:drawable/star_on"));
	}

	@Test
	public void namesBecomeMovableStickersOneInEditUntilDrawingIsTouched()
	{
		JAY_Asha_Create_Image editor = open(R.id.start_temp);
		JAY_Asha_StickerView sticker = addName(editor, "Asha");
		assertEquals("Asha", sticker.getText().toString());
		assertSame(editor.frame, sticker.getParent());
		assertNotNull(sticker.getBackground());
		touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
		// The sticker starts at y 0 and is grabbed at raw y 0, so dY is 0 and a move to raw y 40
		// places it at 40.
		touch(sticker, MotionEvent.ACTION_MOVE, 30, 40);
		assertEquals(40, sticker.getY(), 0);
		JAY_Asha_StickerView second = addName(editor, "Jay");
		// Adding a second sticker takes the first out of edit, and touching the first again takes
		// the second out.
		assertNull(sticker.getBackground());
		touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
		assertNull(second.getBackground());
		// A touch on the drawing layer is expected to end the first sticker's edit as well.
		touch(editor.drawView, MotionEvent.ACTION_DOWN, 5, 5);
		assertNull(sticker.getBackground());
	}

	@Test
	public void saveWritesPictureIntoAppFolder()
	{
		JAY_Asha_Create_Image editor = open(R.id.start_temp);
		editor.findViewById(R.id.save).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).listFiles();
		// One save writes exactly one file in the app folder, and it decodes as an image.
		assertEquals(1, saved.length);
		assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
	}
}
