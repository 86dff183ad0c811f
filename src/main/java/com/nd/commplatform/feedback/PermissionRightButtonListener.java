package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The privacy page's right button: each choice is saved when made, so it only closes the page.
 */
final class PermissionRightButtonListener implements View.OnClickListener {
	final PermissionContent outer;

	PermissionRightButtonListener(PermissionContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		MessageCenter.goBack(null);
	}
}
