/*
 * Holds FriendItems in the order they were added. find scans the list and returns the first item
 * with a matching id, so remove drops only one item when ids repeat.
 */
package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend items of one friend-list answer, found and removed by id.
 */
public class FriendItemSet {
	private List items = new ArrayList();

	public void add(FriendItem item) {
		items.add(item);
	}

	public FriendItem find(String id) {
		for (int i = 0; i < items.size(); i++) {
			FriendItem item = (FriendItem) items.get(i);
			// getId must not be null here; FriendLoader.buildItems skips entries without a user
			// id.
			if (item.getId().equals(id)) {
				return item;
			}
		}
		return null;
	}

	public void remove(String id) {
		FriendItem item = find(id);
		if (item != null) {
			items.remove(item);
		}
	}

	public List getItems() {
		return items;
	}
}
