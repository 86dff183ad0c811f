package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.ColorRes;

/**
 * A row of the chat: the time over the text, on the right for the user's own messages and on
 * the left for the other's.
 */
public class NdMessageRecordListItem extends LinearLayout {
	public TextView timeView;
	public TextView contentView;

	public NdMessageRecordListItem(Context context) {
		super(context);
		build(context);
	}

	public NdMessageRecordListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(VERTICAL);
		timeView = new TextView(context);
		timeView.setTextColor(getResources().getColor(ColorRes.nd_grey_font));
		addView(timeView);
		contentView = new TextView(context);
		addView(contentView);
	}

	/** Own messages on the right, the other's on the left, each side in its own colour. */
	public void setMine(boolean mine) {
		setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		contentView.setBackgroundColor(getResources().getColor(
				mine ? ColorRes.list_item_odd : ColorRes.nd_list_background));
	}
}
