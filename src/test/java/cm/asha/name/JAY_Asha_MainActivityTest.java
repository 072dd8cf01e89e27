/*
 * Tests the main screen's menu, share chooser, privacy page and interstitial order, and the crop
 * screen's three outcomes. It also holds two static helpers that the editor and My Creation tests
 * use: writeImage puts a real PNG in the app-named folder, and openFromMain starts a screen with
 * the exact intent a main-screen button produced.
 */
package cm.asha.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JAY_Asha_MainActivityTest
{
	/**
	 * JUnit makes a new instance per test, so each test gets a freshly set-up main screen.
	 */
	JAY_Asha_MainActivity main = Robolectric.buildActivity(JAY_Asha_MainActivity.class).setup().get();

	// Writes a real PNG into the folder that the editor saves to and My Creation reads.
	static String writeImage(String name, int width, int height) throws IOException
	{
		File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// The bitmap is blank; only its width and height matter to the callers.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	// Opens a screen as the main screen's button does.
	static <T extends Activity> T openFromMain(int button, Class<T> screen)
	{
		JAY_Asha_MainActivity main = Robolectric.buildActivity(JAY_Asha_MainActivity.class).setup().get();
		main.findViewById(button).performClick();
		// Building the screen from the intent the click started gives it whatever extras and
		// static flags that click set.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void mainScreenStartsAndSharesTheApp()
	{
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
		// trim allows for whitespace around the link text.
		assertEquals("Privacy Policy", main.privacy_policy.getText().toString().trim());

		main.share.performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent travels inside the chooser as EXTRA_INTENT and carries the store page
		// as its text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=cm.asha.name", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void privacyLinkOpensThePolicyPage() throws IOException
	{
		main.privacy_policy.performClick();
		JAY_Asha_Policy policy = Robolectric.buildActivity(JAY_Asha_Policy.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("file:///android_asset/privacy.html", shadowOf(policy.webView).getLastLoadedUrl());
		// The page is a bundled asset; opening it proves the file exists.
		policy.getAssets().open("privacy.html").close();
		policy.back.performClick();
		assertTrue(policy.isFinishing());
	}

	@Test
	public void mascotShowsSecondAdAndStartShowsFirstEachReloaded()
	{
		main.animImage.performClick();
		main.findViewById(R.id.start).performClick();
		// InterstitialAd.show logs "shown" with its unit id and at once calls onAdClosed, so the
		// log order proves the mascot showed the second unit before start showed the first.
		assertEquals("shown " + main.getString(R.string.fullscreen2_unit_id), ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		assertEquals("shown " + main.getString(R.string.fullscreen1_unit_id), ShadowLog.getLogsForTag("InterstitialAd").get(1).msg);
		// show clears the loaded flag, so both reading as loaded again means each ad was reloaded
		// after it closed.
		assertTrue(main.entryInterstitialAd.isLoaded() && main.entryInterstitialAd2.isLoaded());
		assertEquals(JAY_Asha_Create_Image.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cropReturnsSquareWholeOrTurnedPicture() throws IOException
	{
		// The crop screen reads the file named in the "text" extra, here a 200 by 100 picture.
		Intent intent = new Intent().putExtra("text", writeImage("photo.png", 200, 100));
		JAY_Asha_Custom_CropImage crop = Robolectric.buildActivity(JAY_Asha_Custom_CropImage.class, intent).setup().get();
		crop.findViewById(R.id.done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// Done returns a square picture.
		assertEquals(JAY_Asha_Custom_CropImage.bmp.getWidth(), JAY_Asha_Custom_CropImage.bmp.getHeight());

		crop = Robolectric.buildActivity(JAY_Asha_Custom_CropImage.class, intent).setup().get();
		crop.findViewById(R.id.rotate).performClick();
		// Rotating turns the 200 by 100 picture 100 wide. Skip then returns the picture as loaded,
		// 200 by 100, so the turn is not carried into it.
		assertEquals(100, JAY_Asha_Custom_CropImage.bmp.getWidth());
		crop.findViewById(R.id.skip).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertEquals(200, JAY_Asha_Custom_CropImage.bmp.getWidth());
		assertEquals(100, JAY_Asha_Custom_CropImage.bmp.getHeight());
	}
}
