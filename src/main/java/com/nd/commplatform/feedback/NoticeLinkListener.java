/*
 * Each tap, whatever the view, opens the help through MessageCenter.
 */
package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Help link of NoticePage.
 */
final class NoticeLinkListener implements View.OnClickListener {

	final NoticePage page;

	NoticeLinkListener(NoticePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		MessageCenter.showHelp();
	}

}
