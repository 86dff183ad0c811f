package com.nd.commplatform.feedback;

/**
 * A user a news entry is about: id, name and photo checksum.
 */
public class ContactInfo extends NamedIconItem {
	private final String userId;

	public ContactInfo(String userId, String name, String iconChecksum) {
		this.userId = userId;
		this.name = name;
		this.iconChecksum = iconChecksum;
	}

	public String getUserId() {
		return userId;
	}
}
