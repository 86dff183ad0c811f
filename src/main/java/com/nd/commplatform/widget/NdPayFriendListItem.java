/*
 * Builds a one-line friend row whose only content is a full-width name text, filled through
 * setName.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A friend row of the pay-for-another list: the friend's name.
 */
public class NdPayFriendListItem extends LinearLayout {
	private TextView nameView;

	public NdPayFriendListItem(Context context) {
		super(context);
		build(context);
	}

	public NdPayFriendListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		// Twelve dp of padding on every side, converted to pixels for this screen; at density 1.5
		// that is 18 px.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		nameView = new TextView(context);
		addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setName(CharSequence name) {
		nameView.setText(name);
	}
}
