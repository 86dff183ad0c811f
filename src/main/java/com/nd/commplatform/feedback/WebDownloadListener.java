/*
 * Handles WebView downloads by sending the address in an ACTION_VIEW intent, started from the
 * WebView's context. Only the MIME type is logged, and the other arguments are not used.
 */
package com.nd.commplatform.feedback;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;

final class WebDownloadListener implements DownloadListener {
	final AppCenterWebHelper outer;
	final WebView view;
	
	WebDownloadListener(AppCenterWebHelper appCenterWebHelper,  WebView webView) {
		this.outer = appCenterWebHelper;
		view = webView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype,
			long contentLength) {
		Log.d("GameWebView", mimetype);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		view.getContext().startActivity(intent);
	}
}
