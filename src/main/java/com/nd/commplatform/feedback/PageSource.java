package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * A news entry about apps (types 10001 to 10009): the apps (DynamicAppItem) it names.
 */
public class PageSource extends DynamicItem {
	final List<DynamicAppItem> items = new ArrayList<DynamicAppItem>();

	public List getItems() {
		return items;
	}
}
