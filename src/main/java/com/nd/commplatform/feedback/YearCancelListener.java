/*
 * Cancel button of the year dialog: it closes it and starts no month dialog.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class YearCancelListener implements DialogInterface.OnClickListener {

	YearCancelListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;

}
