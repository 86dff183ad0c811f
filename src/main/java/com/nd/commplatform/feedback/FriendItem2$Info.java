package com.nd.commplatform.feedback;

/**
 * What an invitation list row holds of its friend.
 */
public class FriendItem2$Info {
	private final FriendItem user;

	public FriendItem2$Info(FriendItem user) {
		this.user = user;
	}

	public FriendItem getUser() {
		return user;
	}
}
