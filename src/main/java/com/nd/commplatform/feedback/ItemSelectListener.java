package com.nd.commplatform.feedback;

/**
 * Told the rows chosen in a list in select mode.
 */
public interface ItemSelectListener {
	void onItemsSelected(ItemSelectListener$Item[] items);
}
