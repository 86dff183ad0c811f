package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.feedback.StringRes;

/**
 * The last row of a paged list: shows that the next items load while more wait on the server.
 */
public class NdListViewFooter extends LinearLayout {
	private ProgressBar progress;
	private TextView label;

	public NdListViewFooter(Context context) {
		super(context);
		build(context);
	}

	public NdListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context);
		addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		label = new TextView(context);
		label.setText(StringRes.loading);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setHasMore(false);
	}

	/** hasMore: more items wait on the server (the footer shows they load); else it is empty. */
	public void setHasMore(boolean hasMore) {
		progress.setVisibility(hasMore ? VISIBLE : GONE);
		label.setVisibility(hasMore ? VISIBLE : GONE);
	}

	public boolean hasMore() {
		return progress.getVisibility() == VISIBLE;
	}
}
