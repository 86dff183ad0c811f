/*
 * Keeps a header view that is not one of the adapter's rows and measures, lays out and draws it
 * itself on top of the list. Its content is bound elsewhere, for example by
 * SectionListAdapter.onScroll.
 */
package com.nd.commplatform.friend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list with a header pinned over its top row: the section of the first visible row.
 */
public class FriendHeaderListView extends ListView {
	private View pinnedHeader;

	public FriendHeaderListView(Context context) {
		super(context);
	}

	public FriendHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View header) {
		this.pinnedHeader = header;
		// A new header needs a fresh measure and layout before it can be drawn.
		requestLayout();
	}

	public View getPinnedHeaderView() {
		return pinnedHeader;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The header is measured with the list's own specs, so it can span the list's width.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			// The header is always placed at the list's top-left at its measured size, whatever
			// the scroll position.
			pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows so it covers the top row; with no adapter or no rows, nothing is
		// pinned.
		super.dispatchDraw(canvas);
		if (pinnedHeader != null && getAdapter() != null && getAdapter().getCount() > 0) {
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}
}
