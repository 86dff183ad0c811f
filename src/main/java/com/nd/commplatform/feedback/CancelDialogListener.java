/*
 * Cancels the account dialog when its cancel button is pressed, with no other effect on the login
 * view.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final AccountLoginView outer;

	CancelDialogListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
