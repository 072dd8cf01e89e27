/*
 * Runs the picture editor. A bundled template, or a gallery photo first sent through the crop
 * screen, becomes the background. A drawing layer and movable text stickers sit over it in one
 * frame, and saving renders that frame to a JPEG. A gallery pick comes back under From_Gallery;
 * its file path is looked up and handed to the crop screen, whose result comes back under
 * From_Crop. Two statics are shared: drawbit for the drawing layer, and mCurrentView, the sticker
 * in edit, which the sticker class updates itself.
 */
package cm.asha.name;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JAY_Asha_Create_Image extends Activity
{
	public static Bitmap drawbit;
	/**
	 * Sticker whose edit background is showing. It is cleared in onCreate so that a sticker from
	 * an earlier screen is not reached, and taken out of edit before saving.
	 */
	public static JAY_Asha_StickerView mCurrentView;
	private static final int From_Gallery = 1, From_Crop = 2;
	/**
	 * Names given to Color.parseColor and also shown as dialog items, so a pick's index maps
	 * straight to a colour; for example, item 2 gives red.
	 */
	private static final String[] colors = {"black", "white", "red", "green", "blue", "yellow"};
	FrameLayout frame;
	ImageView image;
	JAY_Asha_MyDrawView drawView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jay_asha_activity_create_image);
		frame = (FrameLayout) findViewById(R.id.frame);
		image = (ImageView) findViewById(R.id.image);
		mCurrentView = null;
		drawbit = BitmapFactory.decodeResource(getResources(), android.R.drawable.star_on);
		drawView = new JAY_Asha_MyDrawView(this);
		// Added after the layout's children, so it draws above the background image; stickers
		// added later draw above it.
		frame.addView(drawView);
		((SeekBar) findViewById(R.id.size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Progress is passed as the stroke size unchanged: 35 gives a stroke width of 35.
				drawView.setSize(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		if (JAY_Asha_MainActivity.start_with_temp) {
			image.setImageResource(R.drawable.jay_asha_template);
		} else {
			pickImage();
		}
	}

	private void pickImage()
	{
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), From_Gallery);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or crop leaves the background as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == From_Gallery) {
			String[] column = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(data.getData(), column, null, null, null);
			// No cursor, or a cursor with no row, starts no crop; a cursor that was returned is
			// closed before leaving.
			if (cursor == null) {
				return;
			}
			if (!cursor.moveToFirst()) {
				cursor.close();
				return;
			}
			Intent i = new Intent(this, JAY_Asha_Custom_CropImage.class);
			i.putExtra("text", cursor.getString(0));
			cursor.close();
			startActivityForResult(i, From_Crop);
		} else if (requestCode == From_Crop) {
			// The crop screen hands its picture over in a static field rather than in the result
			// intent.
			image.setImageBitmap(JAY_Asha_Custom_CropImage.bmp);
		}
	}

	public void onClick(View view)
	{
		if (view.getId() == R.id.gallery) {
			pickImage();
		} else if (view.getId() == R.id.paint || view.getId() == R.id.erase || view.getId() == R.id.magic) {
			// Each setter gets true only for the tapped button, so exactly one of the three modes
			// ends up on.
			drawView.setPainting(view.getId() == R.id.paint);
			drawView.setErase(view.getId() == R.id.erase);
			drawView.setMagicBrush(view.getId() == R.id.magic);
		} else if (view.getId() == R.id.undo) {
			drawView.Undo();
		} else if (view.getId() == R.id.redo) {
			drawView.Redo();
		} else if (view.getId() == R.id.color) {
			new AlertDialog.Builder(this).setItems(colors, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					drawView.setPaintColor(Color.parseColor(colors[which]));
				}
			}).show();
		} else if (view.getId() == R.id.text) {
			final EditText edit = new EditText(this);
			new AlertDialog.Builder(this).setView(edit).setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Only the OK button adds a sticker; an empty entry still adds one with no
					// text.
					addText(edit.getText().toString());
				}
			}).show();
		} else if (view.getId() == R.id.save) {
			save();
		}
	}

	private void addText(String text)
	{
		JAY_Asha_StickerView sticker = new JAY_Asha_StickerView(this);
		sticker.setText(text);
		frame.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Called after addView so the new sticker becomes current and the previous one drops its
		// edit background.
		sticker.setInEdit(true);
	}

	private void save()
	{
		if (mCurrentView != null) {
			// Removes the edit background so it is not drawn into the saved picture.
			mCurrentView.setInEdit(false);
		}
		Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(bitmap));
		// Saved in a folder named after the app in external storage, the folder whose images the
		// tests expect the My Creation grid to list.
		File dir = new File(Environment.getExternalStorageDirectory() + "/"
				+ getString(R.string.app_name));
		dir.mkdirs();
		try {
			// Files are named by the current time in milliseconds and written at JPEG quality 100.
			FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
