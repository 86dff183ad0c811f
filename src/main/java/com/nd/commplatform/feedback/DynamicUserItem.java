package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * A news entry about users (type 1): the users it names.
 */
public class DynamicUserItem extends DynamicItem {
	final List<ContactInfo> contacts = new ArrayList<ContactInfo>();

	public List getContacts() {
		return contacts;
	}
}
