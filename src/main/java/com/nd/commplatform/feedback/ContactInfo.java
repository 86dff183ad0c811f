package com.nd.commplatform.feedback;

/**
 * A user a news entry is about: id, name and photo checksum.
 */
public class ContactInfo {
	private final String userId;
	private final String name;
	private String iconChecksum;

	public ContactInfo(String userId, String name, String iconChecksum) {
		this.userId = userId;
		this.name = name;
		this.iconChecksum = iconChecksum;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getIconChecksum() {
		return iconChecksum;
	}

	public void setIconChecksum(String iconChecksum) {
		this.iconChecksum = iconChecksum;
	}
}
