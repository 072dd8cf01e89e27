/*
 * Shows in a grid the files in a folder named after the app on external storage and opens the
 * preview screen for the one tapped. onCreate lists the folder, collects absolute paths into img,
 * sorts them and gives that list to the adapter; a tap passes the whole list and the tapped index.
 * Back, by button or key, returns to the home screen with CLEAR_TOP, and the key also shows an
 * interstitial if it has loaded.
 */
package cm.asha.name;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class JAY_Asha_Mycreation extends Activity
{

	ArrayList<String> img;
	ArrayList prgmName;
	GridView grid;
	public static String[] images1;
	ArrayList<String> FileNameStrings;
	protected static final int PICK_CONTACT_REQUEST = 2;
	private File[] listFile;
	Context context;
	JAY_Asha_LazyAdapter_mycreation adapter;
	public static Bitmap bmp;
	File file;
	int pos;
	Bitmap[] mBitArray;
	AssetManager assetManager;
	String appname;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jay_asha_activity_mycreation);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		grid = (GridView) findViewById(R.id.grid_view1);
		appname = getResources().getString(R.string.app_name);
		// The path is the external storage root, a slash and the app name from resources; if that
		// is not a directory no adapter is set and img stays null.
		File file = new File(Environment.getExternalStorageDirectory() + "/"
				+ appname);
		if (file.isDirectory()) {
			listFile = file.listFiles();

			img = new ArrayList<String>();
			// listFiles returns null when the folder cannot be read, so a toast appears and the
			// adapter gets an empty list.
			if (listFile == null) {
				Toast.makeText(getApplication(), "Image is not there!!", Toast.LENGTH_LONG).show();
			} else {
				// The sorts run after every add, and the last one in each pass is reverse order,
				// so the list ends up in descending path order, for example .../b.jpg before
				// .../a.jpg.
				for (int i = 0; i < listFile.length; i++) {
					img.add(listFile[i].getAbsolutePath());
					Collections.sort(img);
					Collections.sort(img, Collections.reverseOrder());
					Collections.sort(img);
					Collections.sort(img, Collections.reverseOrder());
				}
			}

			adapter = new JAY_Asha_LazyAdapter_mycreation(this, img);
			grid.setAdapter(adapter);

		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent i = new Intent(JAY_Asha_Mycreation.this, JAY_Asha_Preview.class);
				i.putExtra("filepath", img);
				// The grid position matches the index in img because the adapter was built from
				// that same list.
				i.putExtra("position", position);
				startActivity(i);
				// Finishing here means coming back needs a new instance, which lists the folder
				// again.
				finish();
			}
		});
	}

	public void onClick(View view)
	{
		if (view.getId() == R.id.back) {
			Intent i = new Intent(getApplicationContext(),
					JAY_Asha_MainActivity.class);
			// CLEAR_TOP with NEW_TASK brings the home screen forward and removes activities
			// stacked above it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			finish();
		}

	}

	@Override
	public void onBackPressed()
	{
		Intent i = new Intent(getApplicationContext(),
				JAY_Asha_MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		if (entryInterstitialAd.isLoaded())
		{
			entryInterstitialAd.show();
		}
		finish();
	}

}
