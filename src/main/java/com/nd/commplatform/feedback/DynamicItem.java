package com.nd.commplatform.feedback;

/**
 * A news entry as the feeds show it: its type (1: about users, a DynamicUserItem; 10001 to
 * 10009: about apps, a DynamicAppItem), who it comes from, a title, its text and time.
 */
public class DynamicItem {
	int type;
	ContactInfo contact;
	String title;
	String content;
	String time;

	public int getType() {
		return type;
	}

	public ContactInfo getContact() {
		return contact;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
