package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A list that does not scroll by itself: its rows stack inside the page's own scrolling.
 */
public class NdNonScrollListView extends LinearLayout {
	public NdNonScrollListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public NdNonScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
