/*
 * Adapts a list of UserListEntry items to the rows of a non-scrolling list. createHolder wraps
 * each row view in an ItemViewHolder whose UserItemData reads the entry bound to it. bindHolder
 * fills a row only once its entry's user info has loaded, and shows a loading row otherwise.
 * onClick opens the profile of a loaded row, finding the entry by the holder's position.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.uap.widget.NdNonScrollListAdapter$NdNonScrollListItemAdapter;
import com.nd.commplatform.uap.widget.NdNonScrollListView;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class NonScrollUserListAdapter implements View.OnClickListener,
		NdNonScrollListAdapter$NdNonScrollListItemAdapter {

	private List items;

	/**
	 * Used only to supply a Context when formatting display names.
	 */
	NdNonScrollListView listView;

	public NonScrollUserListAdapter(NdNonScrollListView listView, List items) {
		this.listView = listView;
		this.items = items;
	}

	@Override
	public Object createHolder(View view) {
		return new ItemViewHolder(
				(NdUserListItem) view,
				new UserItemData() {

					public String getIconChecksum() {
						return ((UserListEntry) data).userInfo.getIconChecksum();
					}

					// The new checksum is stored on both the user info and the contact, so either
					// copy returns the same value later.
					public void setIconChecksum(String checksum) {
						((UserListEntry) data).userInfo.setIconChecksum(checksum);
						((UserListEntry) data).contact.setIconChecksum(checksum);
					}

					public String displayName() {
						return NameFormatter.formatDisplayName(
								listView.getContext(),
								((UserListEntry) data).userInfo);
					}

					@Override
					public String getName() {
						// The contact's own name takes precedence. For example, a contact named
						// "Bob" shows "Bob", and a null name falls back to the nickname from the
						// user info.
						String remark = ((UserListEntry) data).contact.getName();
						return remark != null ? remark
								: ((UserListEntry) data).userInfo.getNickName();
					}

					@Override
					public String getUin() {
						return ((UserListEntry) data).userInfo.getUserId();
					}

					@Override
					public CharSequence getDisplayText() {
						return displayName();
					}
				});
	}

	@Override
	public void bindHolder(Object viewHolder, Object itemEntry) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;
		UserListEntry entry = (UserListEntry) itemEntry;
		// State 2 means the user info has arrived. In every other state the row shows loading and
		// its loaded flag is left as it was.
		if (2 == entry.state) {
			holder.setLoaded(true);
			holder.bind(entry);
		} else {
			holder.showLoading();
		}
	}

	@Override
	public void onClick(View view) {
		ItemViewHolder holder = (ItemViewHolder) view.getTag();
		if (holder != null) {
			if (holder.isLoaded()) {
				// The holder's position must match the order of items, or the wrong profile opens.
				int position = holder.getPosition();
				ContactInfo item = ((UserListEntry) items.get(position)).contact;
				String userId = item.getUserId();
				UserInfoPage.openUserInfo(userId);
			}
		}
	}

}
