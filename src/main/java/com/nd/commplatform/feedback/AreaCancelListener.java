/*
 * Cancel button of the province dialog: it closes the list and leaves the page's region unchanged.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class AreaCancelListener implements DialogInterface.OnClickListener {

	AreaCancelListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final UserInfoEditContent owner;
}
