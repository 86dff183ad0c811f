/*
 * Adds nothing to NdUserListItem; both constructors pass straight through, so the row comes wholly
 * from the parent.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A friend row: portrait, name and signature.
 */
public class NdFriendSectionListItem extends NdUserListItem {
	public NdFriendSectionListItem(Context context) {
		super(context);
	}

	public NdFriendSectionListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
