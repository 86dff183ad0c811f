package com.nd.commplatform.feedback;

/**
 * An app a news entry names: its id, name, icon checksum and whether it can be opened.
 */
public class AddressItem {
	String id;
	String name;
	String iconChecksum;
	boolean enabled;

	public String getId() {
		return id;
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

	public boolean isEnabled() {
		return enabled;
	}
}
