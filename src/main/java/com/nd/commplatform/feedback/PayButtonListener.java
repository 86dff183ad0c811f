package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Pay button of PayPage: asks for the pay password when the user has one, otherwise for the
 * account password.
 */
final class PayButtonListener implements View.OnClickListener {

	final PayPage page;

	PayButtonListener(PayPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (SessionManager.getInstance().isPayPasswordSet()) {
			page.showConfirmDialog();
		} else {
			page.showInputDialog();
		}
	}

}
