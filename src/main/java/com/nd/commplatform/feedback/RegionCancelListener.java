/*
 * Cancel button of the city dialog: region codes change only on a city pick, so closing here saves
 * nothing.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class RegionCancelListener implements DialogInterface.OnClickListener {

	RegionCancelListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;
}
