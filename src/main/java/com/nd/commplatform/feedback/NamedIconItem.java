package com.nd.commplatform.feedback;

/**
 * What a news entry shows of an app or a user it names: the name and the icon checksum.
 */
public class NamedIconItem {
	String name;
	String iconChecksum;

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
