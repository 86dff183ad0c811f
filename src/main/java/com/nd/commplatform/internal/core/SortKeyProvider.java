package com.nd.commplatform.internal.core;

/**
 * The text a sectioned list sorts an item by; its first letter names the item's section.
 */
public interface SortKeyProvider {
	String getSortKey(Object item);
}
