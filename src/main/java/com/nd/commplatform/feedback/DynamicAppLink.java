package com.nd.commplatform.feedback;

/**
 * An app a news entry names: its id, name, icon checksum and whether it can be opened.
 */
public class DynamicAppLink extends NamedIconItem {
	String id;
	boolean enabled;

	public String getId() {
		return id;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
