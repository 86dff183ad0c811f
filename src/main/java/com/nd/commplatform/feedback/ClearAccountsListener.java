/*
 * Handles the dialog's clear-accounts button: it registers a ClearAccountsCallback under id 6,
 * shows loading, and asks SessionManager to clear the accounts, passing an empty string first.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class ClearAccountsListener implements DialogInterface.OnClickListener {
	final AccountLoginView outer;

	final AccountAdapter adapter;

	ClearAccountsListener(AccountLoginView loginView, AccountAdapter adapter) {
		this.outer = loginView;
		this.adapter = adapter;

	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// The dialog is handed to the callback so it is closed only after a successful clear.
		ClearAccountsCallback clearAccountsCallback = new ClearAccountsCallback(
				this, dialogInterface);
		outer.addCallback(6,
				clearAccountsCallback, true);
		outer.showLoading(true);
		SessionManager.getInstance()
				.clearAccounts("", outer.getContext(),
						clearAccountsCallback);
	}
}
