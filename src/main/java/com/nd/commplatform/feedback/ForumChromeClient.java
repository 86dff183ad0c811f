package com.nd.commplatform.feedback;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The forum's chrome client: the progress bar shows while a page loads, and the page's title
 * goes to the title bar.
 */
final class ForumChromeClient extends WebChromeClient {
	final WebFragment outer;

	ForumChromeClient(WebFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		outer.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (outer.getFragmentManager() == null) {
			return;
		}
		Fragment fragment = outer.getFragmentManager().findFragmentByTag(TitleBarFragment.TAG);
		if (fragment != null) {
			((TitleBarFragment) fragment).setTitle(title);
		}
	}
}
