package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An app row: icon, app name and its description.
 */
public class NdAppListItem extends NdUserListItem {
	public NdAppListItem(Context context) {
		super(context);
	}

	public NdAppListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
