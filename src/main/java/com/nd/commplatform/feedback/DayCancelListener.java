/*
 * Cancel button of the day dialog: it only closes it, so the birthday fields and text stay as they
 * were.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class DayCancelListener implements DialogInterface.OnClickListener {

	DayCancelListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;
}
