/*
 * Shows the bundled privacy.html asset in a WebView, with a "Loading..." dialog shown when a page
 * starts and dismissed when it finishes; the back image just runs the normal back behaviour.
 */
package cm.asha.name;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class JAY_Asha_Policy extends Activity
{
	ImageView back;
	WebView webView;
	String s;
	ProgressDialog p;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jay_asha_policy);
		back = (ImageView) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.web);
		p = new ProgressDialog(this);
		p.setMessage("Loading...");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		// With a WebViewClient set, links open inside this WebView instead of being handed to a
		// browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				p.show();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				p.dismiss();
				super.onPageFinished(view, url);
			}
		});
		webView.loadUrl("file:///android_asset/privacy.html");
	}

}
