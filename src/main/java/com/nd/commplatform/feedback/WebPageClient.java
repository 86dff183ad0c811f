package com.nd.commplatform.feedback;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The forum's page client: links open in the forum's WebView; after each page the title bar's
 * back and forward icons follow the WebView's history.
 */
final class WebPageClient extends WebViewClient {
	final WebFragment outer;

	WebPageClient(WebFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (outer.getFragmentManager() == null) {
			return;
		}
		Fragment fragment = outer.getFragmentManager().findFragmentByTag(TitleBarFragment.TAG);
		if (fragment != null) {
			((TitleBarFragment) fragment).setBackEnabled(view.canGoBack());
			((TitleBarFragment) fragment).setForwardEnabled(view.canGoForward());
		}
	}
}
