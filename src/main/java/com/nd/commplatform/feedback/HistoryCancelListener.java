/*
 * Cancels the account history dialog from its cancel button, leaving the account and password
 * fields unchanged.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class HistoryCancelListener implements DialogInterface.OnClickListener {

	final AccountLoginView outer;

	HistoryCancelListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}

}
