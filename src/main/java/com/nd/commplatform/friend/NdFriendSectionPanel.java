/*
 * Shows a friend list grouped into sections, with a pinned section header, a section switcher for
 * jumping between sections and a blank view for empty results. onFinishInflate finds the list,
 * switcher and blank view. initAdapter must run after that and before filter or setData, since it
 * builds the SectionListAdapter and wires it to both the list and the switcher. setData gives the
 * friends to the adapter with a remark-or-nickname sort key; when the adapter reports ready, the
 * switcher's sections, the empty message and the LoadCallback are updated. Taps on friend rows go
 * to the OnFriendClickListener.
 */
package com.nd.commplatform.friend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.UserItemData;
import com.nd.commplatform.feedback.FriendInfo;
import com.nd.commplatform.internal.core.FriendItemHolder;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.internal.core.SectionListAdapter;
import com.nd.commplatform.internal.core.SectionListAdapter$OnDataReadyListener;
import com.nd.commplatform.internal.core.SectionListAdapter$ViewBinder;
import com.nd.commplatform.internal.core.SortKeyProvider;
import com.nd.commplatform.widget.NdFriendSectionListItem;
import com.nd.commplatform.widget.NdListBlankView;

public class NdFriendSectionPanel extends RelativeLayout {
	/**
	 * Found by id in onFinishInflate; the list uses blankView as its empty view.
	 */
	NdListBlankView blankView;
	FriendHeaderListView listView;
	FriendSectionSwitcher sectionSwitcher;
	/**
	 * Null until initAdapter runs; filter and setData use it without a null check.
	 */
	SectionListAdapter adapter;

	/**
	 * Both may stay null, and every use checks for null first.
	 */
	NdFriendSectionPanel.OnFriendClickListener listener;
	NdFriendSectionPanel.LoadCallback callback;

	public NdFriendSectionPanel(Context context) {
		super(context);
	}

	public NdFriendSectionPanel(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public NdFriendSectionPanel(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Needs listView and sectionSwitcher from onFinishInflate. Makes the adapter the list's data
	 * source and scroll listener, sets a pinned header view, and lets the switcher scroll the list
	 * to a chosen section.
	 */
	public void initAdapter() {
		adapter = new SectionListAdapter(super.getContext());
		adapter.setViewBinder(
				new SectionListAdapter$ViewBinder() {
					@Override
					public View createItemView(LayoutInflater inflater) {
						// Inflated with no parent; the adapter takes the returned view as a row.
						return inflater
								.inflate(LayoutRes.friend_section_item, null);
					}

					@Override
					public Object createHeaderHolder(View view) {
						// Keeps the header's original colors and background so bindHeader can fade
						// them by alpha and restore them later.
						SectionItemHolder holder = new SectionItemHolder();
						holder.textView = ((TextView) view
								.findViewById(IdRes.section_title));
						holder.textColors = holder.textView
								.getTextColors();
						holder.background = view
								.getBackground();
						return holder;
					}

                    // Typed helper reached from the Object overload of bindItem further down.
                    public void bindItem(Object holder, FriendInfo friend, String matchChars, boolean selected) {
                        ((FriendItemHolder) holder).bind(friend, selected, matchChars);
                    }

                    @Override
					public FriendItemHolder createItemHolder(View view) {
						// Adapts the row's FriendInfo, held in data, to the UserItemData the
						// holder displays.
						return new FriendItemHolder(
								(NdFriendSectionListItem) view,
                                new UserItemData() {
                                    @Override
                                    public String getIconChecksum() {
                                        return ((FriendInfo) data).getChecksum();
                                    }

                                    // Stores a new icon checksum back onto the FriendInfo itself.
                                    @Override
                                    public void setIconChecksum(String newChecksum) {
                                        ((FriendInfo) data).setChecksum(newChecksum);
                                    }

                                    public String getSignature() {
                                        return ((FriendInfo) data).getSignature();
                                    }

                                    // Shows the remark, or the nickname when no remark is set.
                                    @Override
                                    public String getName() {
                                        String remark = ((FriendInfo) data).getRemark();
                                        // Only null or "" falls back to the nickname; a remark of
                                        // spaces is shown as is, although setData trims it when
                                        // sorting.
                                        return (((null == remark) || remark
                                                .equals("")) ? ((FriendInfo) data).getNickname() : remark);
                                    }

                                    @Override
                                    public String getUin() {
                                        return ((FriendInfo) data).getUserId();
                                    }

                                    @Override
                                    public CharSequence getDisplayText() {
                                        // The row's secondary text is the friend's signature.
                                        return getSignature();
                                    }
                                });
					}

					@Override
					public void onItemClick(FriendItemHolder itemHolder) {
						// The friend is looked up by the holder's position in the adapter, and a
						// null item there is ignored.
						if (listener != null) {
							int position = itemHolder.getPosition();
							FriendInfo item = (FriendInfo) adapter.getItem(position);
							if (item != null) {
								listener.onFriendClick(item);
							}
						}
					}

					@Override
					public void bindHeader(Object headerHolder, String section,
							int alpha) {
						SectionItemHolder holder = ((SectionItemHolder) headerHolder);

						holder.textView.setText(section);

						// mutate gives this header its own drawable state, so changing its alpha
						// leaves other views that share the drawable unchanged.
						holder.background.mutate().setAlpha(alpha);

						// At 255 the original ColorStateList comes back so state colors work
						// again; otherwise only the default color is kept, with the alpha applied,
						// e.g. alpha 128 on opaque black gives half-transparent black.
						if (alpha == 255) {
							holder.textView.setTextColor(holder.textColors);
						} else {
							int textColor = holder.textColors
									.getDefaultColor();
							holder.textView.setTextColor(Color.argb(alpha,
									Color.red(textColor),
									Color.green(textColor),
									Color.blue(textColor)));
						}
					}

					@Override
					public void bindItem(Object holder, Object item, String matchChars, boolean selected) {
						// Casts the item to FriendInfo and delegates to the typed overload.
						bindItem(holder, (FriendInfo) item, matchChars, selected);
					}

					@Override
					public void onSearchModeChanged(boolean searching) {
						if (searching) {
							// The message changes only while the list has an empty view:
							// friend_search_empty during search, friend_list_empty otherwise.
							if (listView.getEmptyView() != null) {
								blankView.setMessage(StringRes.friend_search_empty);
							}
							// The switcher is hidden during search but keeps its layout space.
							sectionSwitcher.setVisibility(View.INVISIBLE);
						} else {
							if (listView.getEmptyView() != null) {
								blankView.setMessage(StringRes.friend_list_empty);
							}
							sectionSwitcher.setVisibility(View.VISIBLE);
						}
					}
				});

		listView.setAdapter(adapter);

		// Inflated with listView as parent for layout params but not attached; the list shows it
		// as the pinned header.
		View headerView = ((LayoutInflater) super.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				LayoutRes.friend_section_header, listView, false);

		listView.setPinnedHeaderView(headerView);
		listView.setOnScrollListener(adapter);
		sectionSwitcher.setOnSectionSelectedListener(new FriendSectionSwitcher$OnSectionSelectedListener() {

			@Override
			public void onSectionSelected(int location) {
				// Ignores a selection that arrives before the adapter or list exists.
				if ((adapter == null) || (listView == null))
					return;
				int position = adapter.getPositionForSection(location);
				// A negative position means the section has no row, so nothing scrolls.
				if (position >= 0) {
					// Puts the section's first row at the top of the list with no offset.
					listView.setSelectionFromTop(position, 0);
				}
			}

		});
	}

	public void setListener(NdFriendSectionPanel.OnFriendClickListener listener) {
		this.listener = listener;
	}

	public void setCallback(NdFriendSectionPanel.LoadCallback callback) {
		this.callback = callback;
	}

	public void filter(String keyword) {
		adapter.filter(keyword);
	}

	/**
	 * Signals the start of loading, sets the blank view's state to 0 and hands the friends to the
	 * adapter; loading ends in onDataReady.
	 */
	public void setData(FriendInfo[] friends) {
		if (this.callback != null) {
			this.callback.onLoadStarted();
		}
		this.blankView.setState(0);

		this.adapter.setData(friends, new SortKeyProvider() {

			// Sorts by the remark, or by the nickname when no remark is set.
			public String getSortKey(FriendInfo friend) {
				String remark = friend.getRemark();
				// Trims before testing, so a remark of only spaces sorts by nickname, e.g. remark
				// "  " with nickname "Tom" sorts as "Tom".
				return ((remark == null) || (remark.trim().equals("")) ? friend
						.getNickname() : remark);
			}

			@Override
			public String getSortKey(Object item) {
				return getSortKey((FriendInfo) item);
			}

		}, new SectionListAdapter$OnDataReadyListener() {
			@Override
			public void onDataReady() {
				// The adapter's sections are cast to String[] for the switcher.
				NdFriendSectionPanel.this.sectionSwitcher
						.setSections((String[]) NdFriendSectionPanel.this.adapter.getSections());
				// Refreshes the list only if the adapter has not already notified it.
				if (!NdFriendSectionPanel.this.adapter.isNotified()) {
					NdFriendSectionPanel.this.adapter.notifyDataSetChanged();
				}
				if (NdFriendSectionPanel.this.listView.getEmptyView() != null) {
					NdFriendSectionPanel.this.blankView
							.setMessage(StringRes.friend_list_empty);
				}
				if (NdFriendSectionPanel.this.callback != null)
					NdFriendSectionPanel.this.callback.onLoadFinished();
			}
		});
	}

	public void release() {
		// Does nothing if initAdapter never ran.
		if (this.adapter != null)
			this.adapter.release();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must contain friendList, section_switcher and blank_view, or the calls below
		// throw NullPointerException.
		this.listView = ((FriendHeaderListView) super
				.findViewById(IdRes.friendList));
		this.sectionSwitcher = ((FriendSectionSwitcher) super
				.findViewById(IdRes.section_switcher));

		this.blankView = ((NdListBlankView) super
				.findViewById(IdRes.blank_view));

		// The blank view starts in state 0 and becomes the list's empty view, so an empty list
		// shows it in place of rows.
		this.blankView.setState(0);

		this.listView.setEmptyView(this.blankView);
	}

	/**
	 * Gets the FriendInfo of a tapped row.
	 */
	public static abstract interface OnFriendClickListener {
		public abstract void onFriendClick(FriendInfo friend);
	}

	/**
	 * onLoadStarted is called at the start of setData, onLoadFinished from onDataReady.
	 */
	public static abstract interface LoadCallback {
		public abstract void onLoadFinished();

		public abstract void onLoadStarted();
	}
}
