/*
 * Handles the cancel button of the download confirmation dialog. Pressing it starts no download,
 * and the dialog just closes.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final WebClient outer;

	CancelDownloadListener(WebClient webClient) {
		outer = webClient;	
	}

	@Override
	public void onClick(
			DialogInterface dialog, int which) {
	}
}
