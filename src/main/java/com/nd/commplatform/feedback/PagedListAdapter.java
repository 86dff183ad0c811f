package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

/**
 * The paged list of a page: asks its host for page after page (the next one when the list is
 * scrolled to its end), shows the items in the ListView with the host's rows, the host's footer
 * while more items wait, and the host's blank view when there is nothing.
 */
public class PagedListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	private Context context;
	private ListView listView;
	private PagedListHost host;
	private PageConfig config;
	private final List<Object> items = new ArrayList<Object>();
	private int totalCount;
	private int nextPage;
	private boolean loading;
	private boolean hasMore;
	private View footerView;
	private View blankView;
	private RelativeLayout footerBox;
	private RelativeLayout blankBox;
	private ItemSelectListener selectListener;

	/** Binds the list to its view and host; nothing loads before start. */
	public void init(Context context, ListView listView, PagedListHost host, PageConfig config) {
		this.context = context;
		this.host = host;
		this.config = config;
		if (this.listView != listView) {
			this.listView = listView;
			LayoutInflater inflater = LayoutInflater.from(context);
			View header = host.createHeaderView(inflater);
			if (header != null) {
				listView.addHeaderView(header, null, false);
			}
			blankView = host.createBlankView(inflater);
			host.initBlankView(blankView);
			blankBox = new RelativeLayout(context);
			blankBox.addView(blankView);
			blankView.setVisibility(View.GONE);
			listView.addFooterView(blankBox, null, false);
			footerView = host.createFooterView(inflater);
			footerBox = new RelativeLayout(context);
			footerBox.addView(footerView);
			footerView.setVisibility(View.GONE);
			listView.addFooterView(footerBox, null, false);
			listView.setAdapter(this);
			listView.setOnScrollListener(this);
			listView.setOnItemClickListener(this);
		}
	}

	/** A tap chooses the row and tells listener instead of the host's onItemClick. */
	public void setSelectMode(boolean select, ItemSelectListener listener) {
		selectListener = select ? listener : null;
	}

	private void clear() {
		items.clear();
		totalCount = 0;
		nextPage = 0;
		hasMore = false;
		loading = false;
		if (blankView != null) {
			showBlank(false, 0);
			footerView.setVisibility(View.GONE);
		}
		notifyDataSetChanged();
	}

	/** Drops the items shown and loads the list from its first page. */
	public void start() {
		if (host == null) {
			return;
		}
		clear();
		loadNext();
	}

	private void loadNext() {
		loading = true;
		host.loadPage(nextPage);
	}

	/** The answer to the host's loadPage. */
	public void onPageLoaded(NdCallbackListener callback, int code, NdPageList pageList) {
		if (callback != null && callback.isDestroy()) {
			return;
		}
		// A page asked for again (start() while a load was under way) is taken once.
		if (code == 0 && pageList != null && pageList.getPagination() != null
				&& pageList.getPagination().getPageIndex() != nextPage + 1) {
			return;
		}
		loading = false;
		if (code == 0 && pageList != null) {
			List list = pageList.getList();
			if (list != null) {
				items.addAll(list);
			}
			totalCount = pageList.getTotalCount();
			nextPage++;
			hasMore = list != null && !list.isEmpty() && items.size() < totalCount;
		} else {
			hasMore = false;
		}
		notifyDataSetChanged();
		footerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		host.setupFooterView(footerView, items.size(), totalCount, hasMore);
		showBlank(items.isEmpty(), code);
	}

	private void showBlank(boolean empty, int code) {
		if (empty) {
			host.setupBlankView(blankView, code);
		}
		if ((blankView.getVisibility() == View.VISIBLE) != empty) {
			blankView.setVisibility(empty ? View.VISIBLE : View.GONE);
			host.onBlankStateChanged(blankView, empty);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = host.createItemView(LayoutInflater.from(context));
			holder = host.createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			host.clearItem(holder);
		}
		holder.setPosition(position);
		host.bindItem(holder, items.get(position));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - listView.getHeaderViewsCount();
		if (index < 0 || index >= items.size() || !(view.getTag() instanceof ViewHolder)) {
			return;
		}
		if (selectListener != null) {
			selectListener.onItemsSelected(new ItemSelectListener$Item[] {
					new ItemSelectListener$Item(items.get(index), index) });
		} else {
			host.onItemClick(items.get(index), (ViewHolder) view.getTag());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int total) {
		if (hasMore && !loading && firstVisible + visibleCount >= total) {
			loadNext();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
