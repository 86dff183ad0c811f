/*
 * setData sorts a copy of the items and caches their keys. rebuild turns them into the visible row
 * indices and section starts under the current keyword. getView, getItem and the SectionIndexer
 * methods read only those results, and onScroll binds the pinned header to the first visible row's
 * section.
 */
package com.nd.commplatform.internal.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.nd.commplatform.friend.FriendHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A list sorted by its items' sort keys (case ignored) and cut into sections by their first
 * letter: "A" to "Z", then "#" for every other key. filter keeps the items whose key holds the
 * keyword (search mode); the pinned header of a FriendHeaderListView follows the first row.
 */
public class SectionListAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
	private final Context context;
	private SectionListAdapter$ViewBinder binder;
	/**
	 * Sorted items; keys[i] is the sort key of all[i].
	 */
	private Object[] all = new Object[0];
	private String[] keys = new String[0];
	/**
	 * For each visible row, its index into all.
	 */
	private final List<Integer> shown = new ArrayList<Integer>();
	private String[] sections = new String[0];
	/**
	 * For each entry of sections, the row position in shown where that section starts.
	 */
	private final List<Integer> sectionStarts = new ArrayList<Integer>();
	private String keyword;
	/**
	 * False from setData until the next notifyDataSetChanged, because setData does not notify.
	 */
	private boolean notified;
	private Object headerHolder;

	public SectionListAdapter(Context context) {
		this.context = context;
	}

	public void setViewBinder(SectionListAdapter$ViewBinder binder) {
		this.binder = binder;
	}

	/** The section of a sort key: its first letter in upper case, or "#". */
	public static String sectionOf(String key) {
		// Leading spaces are ignored. A null or blank key and a first character outside A to Z go
		// to "#": " bob" gives "B", while "3d" gives "#".
		char c = key == null || key.trim().length() == 0 ? '#' : Character.toUpperCase(key.trim().charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	public void setData(Object[] items, final SortKeyProvider provider, SectionListAdapter$OnDataReadyListener listener) {
		// Sorting a clone leaves the caller's array order untouched; null items become an empty
		// list.
		Object[] sorted = items == null ? new Object[0] : items.clone();
		Arrays.sort(sorted, new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				String ka = provider.getSortKey(a), kb = provider.getSortKey(b);
				// Keys in the "#" section sort after lettered ones, and within either group the
				// comparison ignores case. For example, "zed", "Amy" and "9lives" sort as "Amy",
				// "zed", "9lives". A null key compares as the text "null".
				int byBox = sectionOf(ka).equals("#") == sectionOf(kb).equals("#") ? 0 : sectionOf(ka).equals("#") ? 1 : -1;
				return byBox != 0 ? byBox : String.valueOf(ka).compareToIgnoreCase(String.valueOf(kb));
			}
		});
		all = sorted;
		keys = new String[sorted.length];
		for (int i = 0; i < sorted.length; i++) {
			// Keys are read again after sorting so that keys[i] matches all[i].
			keys[i] = provider.getSortKey(sorted[i]);
		}
		notified = false;
		rebuild();
		if (listener != null) {
			listener.onDataReady();
		}
	}

	public void filter(String keyword) {
		boolean searching = keyword != null && keyword.trim().length() > 0;
		// A blank keyword ends search mode; a non-blank one is stored trimmed.
		this.keyword = searching ? keyword.trim() : null;
		rebuild();
		notifyDataSetChanged();
		if (binder != null) {
			binder.onSearchModeChanged(searching);
		}
	}

	private void rebuild() {
		shown.clear();
		sectionStarts.clear();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < all.length; i++) {
			// The match is a case-insensitive substring anywhere in the key, so "an" keeps both
			// "Dan" and "Anna". Items with null keys are hidden while searching.
			if (keyword != null && (keys[i] == null || !keys[i].toLowerCase().contains(keyword.toLowerCase()))) {
				continue;
			}
			String section = sectionOf(keys[i]);
			// A section gets a start entry only at its first visible row.
			if (!names.contains(section)) {
				names.add(section);
				sectionStarts.add(shown.size());
			}
			shown.add(i);
		}
		sections = names.toArray(new String[names.size()]);
	}

	public boolean isNotified() {
		return notified;
	}

	@Override
	public void notifyDataSetChanged() {
		notified = true;
		super.notifyDataSetChanged();
	}

	/** The panel is hidden: the pinned header's holder is dropped; the data stays for the next show. */
	public void release() {
		headerHolder = null;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int section) {
		// An unknown section index gives -1.
		return section >= 0 && section < sectionStarts.size() ? sectionStarts.get(section) : -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Picks the last section whose start is not after the position; with starts 0, 3 and 7,
		// position 5 gives section 1.
		int section = 0;
		for (int i = 0; i < sectionStarts.size(); i++) {
			if (sectionStarts.get(i) <= position) {
				section = i;
			}
		}
		return section;
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the visible rows give null.
		return position >= 0 && position < shown.size() ? all[shown.get(position)] : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they change whenever the filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FriendItemHolder holder;
		if (convertView == null) {
			// The binder must be set before the first row is built. The click listener is attached
			// once per view and reads the holder, whose position is updated on each bind.
			convertView = binder.createItemView(LayoutInflater.from(context));
			holder = binder.createItemHolder(convertView);
			convertView.setTag(holder);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					binder.onItemClick(holder);
				}
			});
		} else {
			holder = (FriendItemHolder) convertView.getTag();
		}
		holder.setPosition(position);
		// The search keyword goes to the binder as the match text; it is null outside search. Rows
		// are never bound as selected.
		binder.bindItem(holder, getItem(position), keyword, false);
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!(view instanceof FriendHeaderListView) || binder == null) {
			return;
		}
		View header = ((FriendHeaderListView) view).getPinnedHeaderView();
		if (header == null || getCount() == 0) {
			return;
		}
		// The header holder is made once and reused until release drops it.
		if (headerHolder == null) {
			headerHolder = binder.createHeaderHolder(header);
		}
		// getCount above zero ensures that sections is not empty here; the header is always bound
		// fully opaque.
		binder.bindHeader(headerHolder, sections[getSectionForPosition(firstVisibleItem)], 255);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
