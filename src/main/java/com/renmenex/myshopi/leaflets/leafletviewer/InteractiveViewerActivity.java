/*
 * Shows one page of an interactive leaflet inside a WebView. onCreate rewraps the launching intent
 * as an InteractiveViewerIntent to read the leaflet and page number, builds the page URL and loads
 * it with JavaScript enabled. It then sets the toolbar title and records a start event. The back
 * key walks the web history before leaving the screen.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.databinding.PromoWebActivityBinding;
import com.renmenex.myshopi.leaflets.common.models.InteractiveLeaflet;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import javax.inject.Inject;

public class InteractiveViewerActivity extends BaseNetworkActivity {

	private boolean started = false;

	private PromoWebActivityBinding binding;

	@Inject EventTracker eventTracker;


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before the tracking call at the end of onCreate, which uses
		// eventTracker.
		App.getInstance().getAppComponent().inject(this);

		InteractiveViewerIntent intent = new InteractiveViewerIntent(getIntent());
		InteractiveLeaflet leaflet = intent.getLeaflet();
		int pageNumber = intent.getPageNumber();
		// For page 3 the URL is the leaflet URL followed by "/page/3"; a missing page extra gives
		// "/page/1".
		String url = String.format("%s/page/%d", leaflet.getLeafletUrl(), pageNumber);

		binding = DataBindingUtil.setContentView(this, R.layout.promo_web_activity);

		binding.webView.requestFocus(View.FOCUS_DOWN);
		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		binding.webView.setWebViewClient(new WebViewClient());
		binding.webView.loadUrl(url);

		setupToolbar(leaflet.getTitle());

		eventTracker.trackEvent("Leaflet", "InteractiveStart", leaflet.getSlug());
	}

	@Override
	public void onBackPressed() {
		// The activity closes only once the WebView has no earlier page to return to.
		if (binding.webView.canGoBack()) {
			binding.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
