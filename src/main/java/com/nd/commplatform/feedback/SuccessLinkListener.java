/*
 * Opens the help page through MessageCenter on any click; the stored page is never consulted.
 */
package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Help link of PaySuccessView.
 */
final class SuccessLinkListener implements View.OnClickListener {

	final PaySuccessView page;

	SuccessLinkListener(PaySuccessView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		MessageCenter.showHelp();
	}

}
