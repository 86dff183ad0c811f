package com.nd.commplatform.feedback;

/**
 * What an invitation list row holds of its friend.
 */
public class InviteFriendItem$Info {
	private final FriendItem user;

	public InviteFriendItem$Info(FriendItem user) {
		this.user = user;
	}

	public FriendItem getUser() {
		return user;
	}
}
