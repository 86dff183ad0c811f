/*
 * Builds a user row. The icon gets the default avatar and is handed with this view to
 * NdUserListItem.layoutRow. The LinearLayout it returns receives the name view and then the info
 * view.
 */
package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.DrawableRes;
import com.nd.commplatform.widget.NdUserListItem;

/**
 * The sender of a news entry: icon, name and a line about the user (the signature).
 */
public class NdActivityUserView extends LinearLayout {
	public ImageView iconView;
	public TextView nameView;
	public TextView infoView;

	public NdActivityUserView(Context context) {
		super(context);
		build(context);
	}

	public NdActivityUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		iconView = new ImageView(context);
		iconView.setImageResource(DrawableRes.nd_default_avatar);
		// The text views go into the returned container, not directly into this layout.
		LinearLayout lines = NdUserListItem.layoutRow(this, iconView);
		nameView = new TextView(context);
		lines.addView(nameView);
		infoView = new TextView(context);
		lines.addView(infoView);
	}
}
