/*
 * Tests that images in the app folder fill the My Creation grid, that a tap opens the preview and
 * that back returns to the main screen.
 */
package cm.asha.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JAY_Asha_MycreationTest
{
	private JAY_Asha_Mycreation open()
	{
		return JAY_Asha_MainActivityTest.openFromMain(R.id.creation, JAY_Asha_Mycreation.class);
	}

	private int shownWidth(ImageView view)
	{
		// Width of the bitmap an ImageView displays, which reveals the decode sample size.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void savedImagesShowInGridAndOpenInPreview() throws IOException
	{
		JAY_Asha_MainActivityTest.writeImage("1.png", 40, 40);
		JAY_Asha_MainActivityTest.writeImage("2.png", 60, 30);
		JAY_Asha_Mycreation creation = open();
		assertEquals(2, creation.grid.getAdapter().getCount());
		// The grid lists 2.png first; its 60-pixel width is below 300, so the sample size stays 1
		// and all 60 pixels are kept.
		assertEquals(60, shownWidth((ImageView) creation.grid.getAdapter().getView(0, null, creation.grid)));

		// Position 1 is 1.png, which the preview decodes at its full width of 40.
		creation.grid.performItemClick(null, 1, 1);
		JAY_Asha_Preview preview = Robolectric.buildActivity(JAY_Asha_Preview.class, shadowOf(creation).getNextStartedActivity()).setup().get();
		assertEquals(40, shownWidth((ImageView) preview.findViewById(R.id.preview)));
	}

	@Test
	public void backReturnsToMainScreen()
	{
		JAY_Asha_Mycreation creation = open();
		creation.findViewById(R.id.back).performClick();
		assertEquals(JAY_Asha_MainActivity.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
		assertTrue(creation.isFinishing());
	}
}
