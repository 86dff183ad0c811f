/*
 * Answers the confirm button of the download dialog. It passes the stored address, title, package
 * name and app id to startDownload on the AppCenterWebHelper that the WebClient was built with.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	final WebClient outer;
	final String url;
	final String title;
	final String packageName;
	final int appId;

	ConfirmDownloadListener(WebClient webClient, String url, String title,
			String packageName, int appId) {
		this.outer = webClient;
		this.url = url;
		this.title = title;
		this.packageName = packageName;
		this.appId = appId;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		outer.outer.startDownload(url, title,
				packageName, appId);
	}
}
