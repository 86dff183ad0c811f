package com.nd.commplatform.uap.widget;

import android.view.View;

/**
 * Makes and fills the row holders of a non-scrolling list.
 */
public interface NdNonScrollListAdapter$NdNonScrollListItemAdapter {
	Object createHolder(View view);

	void bindHolder(Object holder, Object item);
}
