package com.nd.commplatform.feedback;

import android.content.DialogInterface;

/**
 * Closes the city dialog and leaves the stored codes as they were.
 */
final class CancelClickListener2 implements DialogInterface.OnClickListener {

	CancelClickListener2(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;
}
