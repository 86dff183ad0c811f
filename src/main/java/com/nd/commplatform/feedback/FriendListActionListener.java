package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Right button of FriendListPage2: lists the friends known now again.
 */
final class FriendListActionListener implements View.OnClickListener {

	final FriendListPage2 page;

	FriendListActionListener(FriendListPage2 page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.listLoader.start();
	}

}
