package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Right button of PayFriendListPage: lists the friends known now again.
 */
final class FriendListActionListener implements View.OnClickListener {

	final PayFriendListPage page;

	FriendListActionListener(PayFriendListPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.listLoader.start();
	}

}
