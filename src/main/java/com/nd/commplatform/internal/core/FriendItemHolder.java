package com.nd.commplatform.internal.core;

import com.nd.commplatform.feedback.UserItemData;
import com.nd.commplatform.feedback.FriendInfo;
import com.nd.commplatform.feedback.ItemViewHolder;
import com.nd.commplatform.widget.NdFriendSectionListItem;

/**
 * Holder of a friend row: name (remark or nickname), signature and portrait.
 */
public class FriendItemHolder extends ItemViewHolder {
	public FriendItemHolder(NdFriendSectionListItem view, UserItemData model) {
		super(view, model);
	}

	public void bind(FriendInfo friend, boolean selected, String matchChars) {
		bind(friend, selected);
	}
}
