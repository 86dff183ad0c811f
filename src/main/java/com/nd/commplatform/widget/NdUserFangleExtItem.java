/*
 * Builds a news-feed row with the shared user-row layout. NdUserListItem.layoutRow makes this row
 * horizontal, adds the icon and returns the text column. The name, the event text and the grey
 * time are stacked in that column in this order. The views are public for an adapter to fill.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.ColorRes;
import com.nd.commplatform.feedback.DrawableRes;

/**
 * A row of the news feeds: the user's icon, name, what happened and when.
 */
public class NdUserFangleExtItem extends LinearLayout {
	public ImageView iconView;
	public TextView nameView;
	public TextView contentView;
	public TextView timeView;

	public NdUserFangleExtItem(Context context) {
		super(context);
		build(context);
	}

	public NdUserFangleExtItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		iconView = new ImageView(context);
		iconView.setImageResource(DrawableRes.nd_default_avatar);
		// The icon must exist before this call, because layoutRow adds it to the row.
		LinearLayout lines = NdUserListItem.layoutRow(this, iconView);
		nameView = new TextView(context);
		lines.addView(nameView);
		contentView = new TextView(context);
		lines.addView(contentView);
		timeView = new TextView(context);
		timeView.setTextColor(getResources().getColor(ColorRes.nd_grey_font));
		lines.addView(timeView);
	}
}
