package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Close button of PaySuccessView: leaves as the Back key does.
 */
final class SuccessCloseListener implements View.OnClickListener {

	final PaySuccessView page;

	SuccessCloseListener(PaySuccessView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (PayHelper.isActive()) {
			PayHelper.close();
		} else {
			MessageCenter.close();
		}
	}

}
