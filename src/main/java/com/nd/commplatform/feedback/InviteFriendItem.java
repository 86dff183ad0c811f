package com.nd.commplatform.feedback;

/**
 * A friend listed for an invitation, marked once invited.
 */
public class InviteFriendItem {
	public final InviteFriendItem$Info info;
	private boolean invited;

	public InviteFriendItem(FriendItem user) {
		info = new InviteFriendItem$Info(user);
	}

	public boolean isInvited() {
		return invited;
	}

	public void setInvited(boolean invited) {
		this.invited = invited;
	}
}
