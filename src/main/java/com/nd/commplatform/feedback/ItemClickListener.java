/*
 * Opens the user info page for a clicked row. This only happens when the view's tag is an
 * ItemViewHolder that is loaded, and the holder's position indexes the given list of UserListEntry
 * items.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import java.util.List;

public class ItemClickListener implements View.OnClickListener {
	private List items;

	public ItemClickListener(List items) {
		this.items = items;
	}

	@Override
	public void onClick(View view) {
		ItemViewHolder holder = (ItemViewHolder) view.getTag();
		if (holder != null) {
			if (holder.isLoaded()) {
				int position = holder.getPosition();
				ContactInfo item = ((UserListEntry) items.get(position)).contact;
				String userId = item.getUserId();
				UserInfoPage.openUserInfo(userId);
			}
		}
	}

}
