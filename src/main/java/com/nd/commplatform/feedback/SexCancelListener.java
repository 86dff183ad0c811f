/*
 * Cancel button of the sex dialog: it closes it and leaves the current sex and its text unchanged.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class SexCancelListener implements DialogInterface.OnClickListener {

	SexCancelListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;
}
