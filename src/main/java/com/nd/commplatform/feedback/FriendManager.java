package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's friends by id, as the friend loader last published them; not loaded
 * until it has.
 */
public class FriendManager {
	private static FriendManager instance;
	private List friends = new ArrayList();
	private boolean loaded;

	public static synchronized FriendManager getInstance() {
		if (instance == null) {
			instance = new FriendManager();
		}
		return instance;
	}

	public synchronized void init() {
		clear();
	}

	public synchronized void clear() {
		friends = new ArrayList();
		loaded = false;
	}

	public synchronized boolean isLoaded() {
		return loaded;
	}

	/** Publishes the friends' ids (null: not loaded); a friend already known keeps its info. */
	public synchronized void setFriendIds(List ids) {
		List list = new ArrayList();
		for (int i = 0; ids != null && i < ids.size(); i++) {
			FriendInfo friend = getFriend((String) ids.get(i));
			if (friend == null) {
				friend = new FriendInfo();
				friend.setUserId((String) ids.get(i));
			}
			list.add(friend);
		}
		friends = list;
		loaded = ids != null;
	}

	/** Takes the details the friend loader read; a friend not among them keeps its info. */
	public synchronized void updateFriends(List details) {
		for (int i = 0; details != null && i < details.size(); i++) {
			FriendInfo detail = (FriendInfo) details.get(i);
			for (int j = 0; j < friends.size(); j++) {
				if (detail.getUserId().equals(((FriendInfo) friends.get(j)).getUserId())) {
					friends.set(j, detail);
				}
			}
		}
	}

	public synchronized List getFriends() {
		return new ArrayList(friends);
	}

	public synchronized int getFriendCount() {
		return friends.size();
	}

	public synchronized FriendInfo getFriend(String userId) {
		for (int i = 0; i < friends.size(); i++) {
			FriendInfo friend = (FriendInfo) friends.get(i);
			if (friend.getUserId() != null && friend.getUserId().equals(userId)) {
				return friend;
			}
		}
		return null;
	}

	public synchronized boolean isFriend(String userId) {
		return getFriend(userId) != null;
	}
}
