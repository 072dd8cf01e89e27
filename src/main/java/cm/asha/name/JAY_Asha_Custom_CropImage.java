/*
 * Lets the user crop, rotate or skip cropping an image decoded from the file path in the "text"
 * extra, and keeps the result in static bitmaps that other screens can read after this one
 * finishes. onCreate decodes the file into bm, shows it in a crop view locked to a square and
 * copies it into bmp. onClick then sets bmp to the rotated, cropped or original image, and
 * depending on JAY_Asha_Utils.check either opens JAY_Asha_Create_Image or returns RESULT_OK before
 * finishing.
 */
package cm.asha.name;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;

public class JAY_Asha_Custom_CropImage extends Activity
{
	CropImageView iv;
	/**
	 * bm keeps the decoded original so skip can restore it; bmp is the working result that rotate
	 * and done overwrite.
	 */
	public static Bitmap bm, resize, bmp;
	ImageView skip, done, rotate;
	String item;
	private static final int From_Crop = 10;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jay_asha_activity_custom__crop_image);

		skip = (ImageView) findViewById(R.id.skip);
		done = (ImageView) findViewById(R.id.done);
		rotate = (ImageView) findViewById(R.id.rotate);
		iv = (CropImageView) findViewById(R.id.imageView1);
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			item = bun.getString("text");
			bm = BitmapFactory.decodeFile(item);
			// A fixed 1:1 ratio keeps the crop rectangle square however the user drags it.
			iv.setFixedAspectRatio(true);
			iv.setAspectRatio(1, 1); // Tip: Don't do this if your aspect is dynamic
			iv.setImageBitmap(bm);
			bmp = bm;
		}
	}

	public void onClick(View view)
	{

		if (view.getId() == R.id.back) {
			finish();
		} else if (view.getId() == R.id.skip) {
			// Skip throws away any rotation and hands on the uncropped decoded image.
			bmp = bm;
			Intent in1 = new Intent();
			Bundle bun = new Bundle();
			if (JAY_Asha_Utils.check) {
				in1.setClass(getBaseContext(), JAY_Asha_Create_Image.class);
				in1.putExtras(bun);
				startActivityForResult(in1, From_Crop);
				finish();
			} else {
				setResult(RESULT_OK);
				finish();
			}
		} else if (view.getId() == R.id.done) {
			// Done keeps only the area inside the crop rectangle of the bitmap the view shows now,
			// so earlier rotations carry into the result.
			bmp = iv.getCroppedImage();
			Intent in1 = new Intent();
			Bundle bun = new Bundle();
			if (JAY_Asha_Utils.check) {
				in1.setClass(getBaseContext(), JAY_Asha_Create_Image.class);
				in1.putExtras(bun);
				startActivityForResult(in1, From_Crop);
				finish();
			} else {
				setResult(RESULT_OK);
				finish();
			}
		} else if (view.getId() == R.id.rotate) {
			// Each tap turns the current working bitmap another 90 degrees, so four taps give the
			// original orientation again.
			bmp = RotateBitmap(bmp, 90);
			iv.setImageBitmap(bmp);
		}
	}

	public static int getScreenWidth()
	{
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight()
	{
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	/**
	 * Returns a new bitmap holding source turned by angle degrees; the output is sized to the
	 * turned bounds, so a 400x300 source turned 90 degrees gives 300x400, and the true flag
	 * filters while resampling.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}
}
