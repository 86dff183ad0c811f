package com.nd.commplatform.friend;

/**
 * Told which section of the switcher was tapped (its index).
 */
public interface FriendSectionSwitcher$OnSectionSelectedListener {
	void onSectionSelected(int location);
}
