package com.nd.commplatform.feedback;

import com.nd.commplatform.widget.NdPayFriendListItem;

/**
 * Puts a friend into its pay-for-another row: the remark or name, else the uin.
 */
public class FriendViewBinder {

	public void bind(NdPayFriendListItem view, FriendInfo friend) {
		view.setName(friend == null ? null : NameFormatter.formatName(friend.getUin(), friend.getName()));
	}
}
