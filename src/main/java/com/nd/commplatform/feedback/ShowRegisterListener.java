package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The register entry of the login page: opens the form for a new account (page 1008).
 */
final class ShowRegisterListener implements View.OnClickListener {
	final AccountLoginView outer;

	ShowRegisterListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public void onClick(View view) {
		MessageCenter.sendMessage(1008, null);
	}
}
