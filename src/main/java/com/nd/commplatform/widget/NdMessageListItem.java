/*
 * Builds one horizontal message row in code: a square icon, a text column that takes the spare
 * width, and a small square mark at the right end. The fields are public so an adapter can fill
 * the icon, name, time and text directly. setUnread switches the mark and the name's weight
 * together.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.ColorRes;
import com.nd.commplatform.feedback.DrawableRes;

/**
 * A row of the message lists: icon, sender name, time, text, and a mark while the message is
 * unread.
 */
public class NdMessageListItem extends LinearLayout {
	public ImageView iconView;
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
	public View unreadView;

	public NdMessageListItem(Context context) {
		super(context);
		build(context);
	}

	public NdMessageListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Sizes are in dp, turned into pixels with the screen density; at density 2.0 the icon is
		// 96 px square and the mark 16 px.
		float density = getResources().getDisplayMetrics().density;
		iconView = new ImageView(context);
		iconView.setImageResource(DrawableRes.nd_default_avatar);
		addView(iconView, new LayoutParams((int) (48 * density), (int) (48 * density)));
		LinearLayout lines = new LinearLayout(context);
		lines.setOrientation(VERTICAL);
		LinearLayout top = new LinearLayout(context);
		nameView = new TextView(context);
		// Width 0 with weight 1 lets the name take whatever width the time leaves on the top line.
		top.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		timeView = new TextView(context);
		timeView.setTextColor(getResources().getColor(ColorRes.nd_grey_font));
		top.addView(timeView);
		lines.addView(top);
		contentView = new TextView(context);
		contentView.setSingleLine(true);
		lines.addView(contentView);
		addView(lines, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		unreadView = new View(context);
		unreadView.setBackgroundColor(getResources().getColor(ColorRes.message_highlight));
		addView(unreadView, new LayoutParams((int) (8 * density), (int) (8 * density)));
	}

	/** Unread rows show the mark and a bold name. */
	public void setUnread(boolean unread) {
		// INVISIBLE rather than GONE keeps the mark's space, so read and unread rows line up.
		unreadView.setVisibility(unread ? VISIBLE : INVISIBLE);
		nameView.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
	}
}
