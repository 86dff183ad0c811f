package com.nd.commplatform.internal.core;

import android.view.LayoutInflater;
import android.view.View;

/**
 * What a sectioned list's owner supplies: its rows, its section header and their binding.
 */
public interface SectionListAdapter$ViewBinder {
	View createItemView(LayoutInflater inflater);

	FriendItemHolder createItemHolder(View view);

	Object createHeaderHolder(View view);

	void bindItem(Object holder, Object item, String matchChars, boolean selected);

	void bindHeader(Object headerHolder, String section, int alpha);

	void onItemClick(FriendItemHolder holder);

	void onSearchModeChanged(boolean searching);
}
