package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The button beside the account field: opens the picker of the accounts saved on this device.
 */
final class ShowAccountListListener implements View.OnClickListener {
	final AccountLoginView outer;

	ShowAccountListListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public void onClick(View view) {
		outer.showAccountDialog();
	}
}
