/*
 * Opens help through AccountHelper with whatever is typed in the account field; initContentView
 * binds it to the help link.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
	final AccountLoginView outer;

	HelpClickListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public void onClick(View view) {
		AccountHelper.openHelp( outer.accountInput.getText().toString());
	}
}
