package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * A news entry about apps (types 10001 to 10009): the apps (DynamicAppLink) it names.
 */
public class DynamicAppItem extends DynamicItem {
	final List<DynamicAppLink> items = new ArrayList<DynamicAppLink>();

	public List getItems() {
		return items;
	}
}
