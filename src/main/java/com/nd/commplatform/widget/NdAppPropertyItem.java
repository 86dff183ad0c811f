package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A row of a profile that opens one of the user's app modules (achievements, leaderboard).
 */
public class NdAppPropertyItem extends TextView {
	public NdAppPropertyItem(Context context) {
		super(context);
	}

	public NdAppPropertyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
