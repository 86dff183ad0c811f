/*
 * Cancel button of the month dialog: it closes it, so no day dialog follows and the birthday stays
 * unchanged.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class MonthCancelListener implements DialogInterface.OnClickListener {

	MonthCancelListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;
}
