/*
 * Builds a vertical layout with a title TextView over a content TextView. Both constructors run
 * the same build, and the public fields let callers set the texts.
 */
package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The description of a news entry: a title over its text.
 */
public class NdActivityDescriptionExtView extends LinearLayout {
	public TextView titleView;
	public TextView contentView;

	public NdActivityDescriptionExtView(Context context) {
		super(context);
		build(context);
	}

	public NdActivityDescriptionExtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	/**
	 * Private, so a subclass's own build method does not override it; views a subclass adds come
	 * after these two.
	 */
	private void build(Context context) {
		setOrientation(VERTICAL);
		titleView = new TextView(context);
		addView(titleView);
		contentView = new TextView(context);
		addView(contentView);
	}
}
