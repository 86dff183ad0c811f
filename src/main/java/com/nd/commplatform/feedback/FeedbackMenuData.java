package com.nd.commplatform.feedback;

import java.util.List;

/**
 * A feedback submenu (MenuItemInfo items) and the key of its version.
 */
public class FeedbackMenuData {
	String key;
	List menus;

	public String getKey() {
		return key;
	}

	public List getMenus() {
		return menus;
	}
}
