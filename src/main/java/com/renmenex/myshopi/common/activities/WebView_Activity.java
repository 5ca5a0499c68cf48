/*
 * Hosts a JavaScript-enabled web view for a URL and an optional title passed as intent extras. A
 * back press walks the page history before leaving the screen. Its client sends mailto links to an
 * email app and loads every other link inside the same view.
 */
package com.renmenex.myshopi.common.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

public class WebView_Activity extends BaseNetworkActivity {

	protected WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promo_web_activity);
		setupDefaultToolbar();
		initWebView();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
		else {
			super.onBackPressed();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("extraTitle")) {
			getSupportActionBar().setTitle(extras.getString("extraTitle"));
		}

		webView = (WebView) findViewById(R.id.webView);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages are always fetched without the cache. DOM storage is switched on only when the URL
		// contains twitter, and nothing loads when the extraUrl extra is absent.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (extras != null && extras.containsKey("extraUrl")) {
			if(extras.getString("extraUrl").contains("twitter"))
				webView.getSettings().setDomStorageEnabled(true);
			webView.loadUrl(extras.getString("extraUrl"));
		}

		webView.setWebViewClient(new MailAwareWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
	}

	protected class MailAwareWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A mailto link becomes an ACTION_SEND intent with the parsed address, body, subject
			// and optional CC, and the page is then reloaded. Both branches return true, so the
			// view never handles a link on its own.
			if (url.startsWith("mailto:")) {
				MailTo mailTo = MailTo.parse(url);
				startActivity(new Intent(Intent.ACTION_SEND)
						.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() })
						.putExtra(Intent.EXTRA_TEXT, mailTo.getBody())
						.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject())
						.putExtra(Intent.EXTRA_CC, mailTo.getCc() == null ? null : new String[] { mailTo.getCc() })
						.setType("message/rfc822")
				);
				view.reload();
			}
			else {
				view.loadUrl(url);
			}
			return true;
		}
	}

}
