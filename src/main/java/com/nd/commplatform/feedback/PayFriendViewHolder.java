/*
 * Holds one friend row view and its FriendViewBinder, which both fills the row and empties it.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.widget.NdPayFriendListItem;

/**
 * Holder of a friend row of PayFriendListPage.
 */
public class PayFriendViewHolder extends ViewHolder {
	private final NdPayFriendListItem view;
	private final FriendViewBinder binder;

	public PayFriendViewHolder(NdPayFriendListItem view, FriendViewBinder binder) {
		this.view = view;
		this.binder = binder;
	}

	public void bind(FriendInfo friend) {
		binder.bind(view, friend);
	}

	public void clear() {
		// Clearing binds null, so the binder must accept a null friend.
		binder.bind(view, null);
	}
}
