package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdUserInfo;

/**
 * A row of a contact list: the contact, its user info once fetched, and the state of that fetch
 * (0 not requested, 1 requested, 2 loaded, 3 not returned by the server).
 */
public class UserListEntry {
	ContactInfo contact;
	NdUserInfo userInfo;
	int state;
}
