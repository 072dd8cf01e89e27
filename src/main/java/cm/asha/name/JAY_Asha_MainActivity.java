/*
 * Home screen that loads two interstitial ads and a banner, animates a decorative image, and opens
 * the creation, saved-creations, share and privacy screens. Each interstitial reloads in
 * onAdClosed and again in onResume if it is not ready, and show() is called only after isLoaded()
 * returns true. The static start_with_temp flag is set just before the template button opens the
 * creation screen and is cleared each time this screen resumes.
 */
package cm.asha.name;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class JAY_Asha_MainActivity extends Activity {

	TextView privacy_policy;
	ImageView start_btn, mycre_btn, animImage, share, start_temp;
	Animation animation1;
	Handler handle = new Handler();
	InterstitialAd entryInterstitialAd, entryInterstitialAd2;
	/**
	 * Public and static so other screens can read which button led to the creation screen; set by
	 * the template button and reset in onResume.
	 */
	public static boolean start_with_temp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jay_asha_activity_main);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.fullscreen1_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		// Loading a new ad as soon as one closes means a ready ad is usually waiting for the next
		// button tap.
		entryInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next ad once this one is closed.
				entryInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		entryInterstitialAd2 = new InterstitialAd(this);
		entryInterstitialAd2.setAdUnitId(getString(R.string.fullscreen2_unit_id));
		entryInterstitialAd2.loadAd(new AdRequest.Builder().build());
		entryInterstitialAd2.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next ad once this one is closed.
				entryInterstitialAd2.loadAd(new AdRequest.Builder().build());
			}
		});

		// The banner loads on its own and does not depend on either interstitial.
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		start_btn = (ImageView) findViewById(R.id.start);
		mycre_btn = (ImageView) findViewById(R.id.creation);
		animImage = (ImageView) findViewById(R.id.animImage);
		start_temp = (ImageView) findViewById(R.id.start_temp);
		share = (ImageView) findViewById(R.id.share);
		privacy_policy = (TextView) findViewById(R.id.privacy_policy);
		// The HTML u tag renders the label underlined.
		privacy_policy.setText(Html.fromHtml("<p><u>Privacy Policy</u></p>"));
		// The font file must be present in assets, otherwise createFromAsset throws and onCreate
		// fails.
		final Typeface tf = Typeface.createFromAsset(getAssets(), "Montserrat-Light_0.otf");
		privacy_policy.setTypeface(tf);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The shared text is the app's store page URL built from the running package name,
				// so it follows whatever package id the app is built with.
				String shareBody = "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The chooser asks the user which app to share with instead of using a default.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		start_temp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The ad shows only when already loaded; the creation screen opens either way, so
				// a slow ad never holds up navigation.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

				// Set before startActivity so the flag already holds its value when the new screen
				// is created.
				start_with_temp = true;
				Intent i = new Intent(JAY_Asha_MainActivity.this,
						JAY_Asha_Create_Image.class);
				startActivity(i);

			}
		});
		privacy_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(JAY_Asha_MainActivity.this,
						JAY_Asha_Policy.class);
				startActivity(i);
			}
		});
		animImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the animated image does nothing except show the second interstitial once
				// it has loaded.
				if (entryInterstitialAd2.isLoaded()) {
					entryInterstitialAd2.show();
				}
			}
		});
		animation1 = AnimationUtils.loadAnimation(this, R.anim.go_down);
		animImage.startAnimation(animation1);
		// After 1000 ms the drop-in animation gives way to a repeating pendulum swing, since
		// startAnimation replaces the animation that is running.
		handle.postDelayed(new Runnable() {
			@Override
			public void run() {
				animation1 = AnimationUtils.loadAnimation(
						JAY_Asha_MainActivity.this, R.anim.pendulum);
				animImage.startAnimation(animation1);
			}
		}, 1000);
	}

	/**
	 * Picks the action by view id; both buttons start their screen first and then show the first
	 * interstitial only if it is loaded.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.start) {
			Intent i = new Intent(this, JAY_Asha_Create_Image.class);
			startActivity(i);
			if (entryInterstitialAd.isLoaded()) {
				entryInterstitialAd.show();
			}
		} else if (v.getId() == R.id.creation) {
			Intent i = new Intent(getApplicationContext(),
					JAY_Asha_Mycreation.class);
			startActivity(i);
			if (entryInterstitialAd.isLoaded()) {
				entryInterstitialAd.show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action; other items fall through to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Cleared on each return here, so a value set for one template launch does not carry over
		// to a later plain start.
		start_with_temp = false;
		super.onResume();
		// onAdClosed reloads only after an ad has been shown, so an ad whose load failed is
		// requested again here each time the screen resumes.
		if (!entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
		if (!entryInterstitialAd2.isLoaded()) {
			entryInterstitialAd2.loadAd(new AdRequest.Builder().build());
		}

	}

}
