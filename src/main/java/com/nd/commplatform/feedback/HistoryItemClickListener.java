/*
 * Applies a pick from the account history dialog. When the chosen account differs from the typed
 * one and a login config exists, the password field gets the config's password if it belongs to
 * that account and saving is on; otherwise it is cleared. The account field then takes the choice
 * and the dialog closes. Unlike AccountItemClickListener, it does not consult AccountStore for a
 * masked password.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

import java.util.Vector;

final class HistoryItemClickListener implements DialogInterface.OnClickListener {
	final AccountLoginView outer;

	final Vector accounts;

	HistoryItemClickListener(AccountLoginView loginView, Vector accounts) {
		this.outer = loginView;
		this.accounts = accounts;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		String currentAccount = outer.accountInput.getText().toString();
		// The vector is the one whose items the dialog shows, so which indexes it directly.
		String newAccount = ((String) accounts.get(which)).toString();

		if ( outer.loginConfig != null
				&& (currentAccount == null || newAccount == null || !newAccount
						.equals(currentAccount))) {
			String currentUsername =  outer.loginConfig.getAccount();
			String currentPassword =  outer.loginConfig
					.getPassword();
			boolean remember =  outer.loginConfig.isSavePassword();
			if (currentUsername != null
					&& currentUsername.equals(newAccount) && remember
					&& currentPassword != null) {
				 outer.passwordInput.setText(currentPassword);
			} else {
				outer.passwordInput.setText(null);
			}
		}
		outer.accountInput.setText(newAccount);
		dialog.cancel();
	}

}
