package com.nd.commplatform.feedback;

/**
 * A friend listed for an invitation, marked once invited.
 */
public class FriendItem2 {
	public final FriendItem2$Info info;
	private boolean invited;

	public FriendItem2(FriendItem user) {
		info = new FriendItem2$Info(user);
	}

	public boolean isInvited() {
		return invited;
	}

	public void setInvited(boolean invited) {
		this.invited = invited;
	}
}
