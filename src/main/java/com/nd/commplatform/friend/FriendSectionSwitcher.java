/*
 * Builds one vertically stacked TextView per section string. Each TextView keeps its own index and
 * reports it to the listener when tapped.
 */
package com.nd.commplatform.friend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The column of section letters beside the friend list; tapping one jumps to that section.
 */
public class FriendSectionSwitcher extends LinearLayout {
	private FriendSectionSwitcher$OnSectionSelectedListener listener;

	public FriendSectionSwitcher(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public FriendSectionSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnSectionSelectedListener(FriendSectionSwitcher$OnSectionSelectedListener listener) {
		this.listener = listener;
	}

	public void setSections(String[] sections) {
		// Old letters are removed, so each call replaces the column; null sections leave it empty.
		removeAllViews();
		for (int i = 0; sections != null && i < sections.length; i++) {
			// The index is copied into a final local so that each click handler keeps its own
			// value.
			final int location = i;
			TextView letter = new TextView(getContext());
			letter.setText(sections[i]);
			letter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after setSections still
					// receives taps.
					if (listener != null) {
						listener.onSectionSelected(location);
					}
				}
			});
			addView(letter);
		}
	}
}
