package com.nd.commplatform.feedback;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The page behind a paged list (PagedListAdapter): it makes the rows, the blank view shown when
 * the list is empty and the footer, binds the items and loads the pages.
 */
public interface PagedListHost<T> {

	View createItemView(LayoutInflater inflater);

	View createBlankView(LayoutInflater inflater);

	View createFooterView(LayoutInflater inflater);

	/** A header over the rows; null for none. */
	default View createHeaderView(LayoutInflater inflater) {
		return null;
	}

	ViewHolder createViewHolder(View itemView);

	/** Once, after the blank view is made. */
	void initBlankView(View blankView);

	/** The list is empty: code is the load's result (0: nothing to show). */
	void setupBlankView(View blankView, int code);

	/**
	 * After each page: shown items, total items, and hasMore, true while more items wait on the
	 * server (the footer then shows that it loads them).
	 */
	void setupFooterView(View footerView, int shownCount, int totalCount, boolean hasMore);

	/** A row view is reused: its holder forgets the previous item. */
	void clearItem(ViewHolder holder);

	void bindItem(ViewHolder holder, T item);

	void onItemClick(T item, ViewHolder holder);

	/** Loads page pageIndex (0 = the first); the answer goes to PagedListAdapter.onPageLoaded. */
	void loadPage(int pageIndex);

	/** The blank view was shown (empty true) or hidden. */
	default void onBlankStateChanged(View blankView, boolean empty) {
	}
}
