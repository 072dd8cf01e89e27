/*
 * Shows one saved image at full size, taking the file list from the "filepath" extra and the index
 * from "position", which defaults to 0.
 */
package cm.asha.name;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

public class JAY_Asha_Preview extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jay_asha_activity_preview);
		ArrayList<String> img = getIntent().getStringArrayListExtra("filepath");
		int position = getIntent().getIntExtra("position", 0);
		((ImageView) findViewById(R.id.preview)).setImageBitmap(BitmapFactory.decodeFile(img.get(position)));
	}
}
