package com.nd.commplatform.feedback;

/**
 * What a message row (MessageViewHolder) shows of its item: each list reads its own item type,
 * held in item.
 */
public abstract class ListItemData {
	public Object item;

	public abstract String getAvatarUrl();

	public abstract void setAvatarUrl(String avatarUrl);

	public abstract String getTime();

	public abstract String getName();

	public abstract String getUin();

	public abstract CharSequence getContent();

	public abstract boolean isUnread();

	/** The address the row's icon was loaded from. */
	public void updateAvatarUrl(String avatarUrl) {
		setAvatarUrl(avatarUrl);
	}
}
