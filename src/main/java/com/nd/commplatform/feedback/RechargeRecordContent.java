/*
 * Displays a paged list of recharge records filtered by year and month. PagedListAdapter runs the
 * list: on a new visit onShow initialises it with the ListView, this host and pageState, then
 * starts loading. The PagedListHost methods here build the item, blank and footer views, bind
 * records and fetch pages. loadPage requests one page from SessionManager and passes the result to
 * listHelper.onPageLoaded. setFilter restarts loading when the filter changes, and a record click
 * posts that record to MessageCenter.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdRechargeListItem;

import java.text.DecimalFormat;

public class RechargeRecordContent extends
		NdFrameInnerContent implements PagedListHost<NdReChargingRecord> {

	PagedListAdapter listHelper = new PagedListAdapter();

	private ListView listView;
	private PageConfig pageState = new PageConfig();

	/**
	 * Always prints two decimals, for example 12.5 as 12.50.
	 */
	protected DecimalFormat  amountFormat = new  DecimalFormat("0.00");

	/**
	 * Both filters start at -1, and loadPage sends a negative month unchanged.
	 */
	protected int filterYear = -1;
	protected int filterMonth = -1;

	public RechargeRecordContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(
			LayoutInflater layoutInflater) {
		// The inflated ListView is the whole content view. It is kept so that onShow can hand it
		// to listHelper.init.
		listView = (ListView) layoutInflater.inflate(LayoutRes.recharge_record_list,
				null, false);
		return listView;
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.recharge_record_title);
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.recharge_record_right_button);
		rightButtonListener = new RechargeRecordRightButtonListener(this);
		bottomBarEnabled = false;
		scrollable = false;
	}

	public void setFilter(int year, int month) {
		// Loading restarts only when the year or month actually changes. Repeating the current
		// values does nothing.
		if (year != filterYear || month != filterMonth) {
			filterYear = year;
			filterMonth = month;
			listHelper.start();
		}
	}

	@Override
	protected void initContentView(View contentView) {

	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			listHelper.init(super.getContext(),
				listView, this, pageState);
			listHelper.start();
		}
	}

	public int getFilterYear() {
		return filterYear;
	}

	public int getFilterMonth() {
		return filterMonth;
	}

	@Override
	public void clearItem(ViewHolder viewHolder) {
		((RechargeRecordViewHolder) viewHolder).reset();
	}

	@Override
	public View createItemView(
			LayoutInflater layoutInflater) {
		return new NdRechargeListItem(getContext());
	}

	@Override
	public void initBlankView(View blankView) {
		((NdListBlankView) blankView).setMessageColor(ColorRes.list_blank);
	}

	@Override
	public void setupBlankView(View blankView, int code) {
		((NdListBlankView) blankView).setMessage(StringRes.recharge_record_empty);
	}

	@Override
	public View createBlankView(
			LayoutInflater layoutInflater) {
		return (NdListBlankView) layoutInflater.inflate(LayoutRes.nd_list_blank,
				null);
	}

	@Override
	public View createFooterView(
			LayoutInflater layoutInflater) {
		return (NdListViewFooter) layoutInflater.inflate(
				LayoutRes.nd_list_footer, null);
	}

	@Override
	public void setupFooterView(
			View footerView, int shownCount, int totalCount,
			boolean hasMore) {
		((NdListViewFooter) footerView).setHasMore(hasMore);
	}

	@Override
	public ViewHolder createViewHolder(
			View itemView) {
		return new RechargeRecordViewHolder((NdRechargeListItem) itemView,
				new RechargeRecordItemBinder());
	}

	@Override
	public void bindItem(ViewHolder itemViewHolder, NdReChargingRecord record) {
		RechargeRecordViewHolder item = (RechargeRecordViewHolder) itemViewHolder;
		// Backgrounds alternate by position. For example, position 4 gets list_item_even and
		// position 3 gets list_item_odd.
		if (item.getPosition() % 2 == 0) {
			item.itemView
					.setBackgroundColor(getContext().getResources().getColor(ColorRes.list_item_even));
		} else {
			item.itemView
					.setBackgroundColor(getContext().getResources().getColor(ColorRes.list_item_odd));
		}
		item.bind(record);
	}

	@Override
	public void loadPage(int requestPage) {
		NdCallbackListener<NdPageList<NdReChargingRecord>> callback = new NdCallbackListener<NdPageList<NdReChargingRecord>>() {

			@Override
			public void callback(int responseCode,
					NdPageList<NdReChargingRecord> data) {
				listHelper.onPageLoaded(this, responseCode, data);
			}
		};

		// The callback is registered under key 1 before the request is sent.
		addCallback(1, callback, true);
		NdPagination page = new NdPagination();
		// loadPage is zero-based and the server index one-based, so page 0 is requested as 1.
		page.setPageIndex(requestPage + 1);
		page.setPageSize(pageState.getPageSize());
		// A non-negative month is sent plus one and a negative month is sent as is, so 0 goes out
		// as 1 while -1 stays -1. The year is sent unchanged.
		SessionManager.getInstance().requestMonth(page, filterYear,
				filterMonth >= 0 ? filterMonth + 1 : filterMonth,
				getContext(), callback);
	}

	@Override
	public void onItemClick(NdReChargingRecord record, ViewHolder viewHolder) {
		ParamBundle pb = new ParamBundle(1002);
		// The clicked record travels in the bundle under the key "record".
		pb.put("record", record);
		MessageCenter.sendMessage(1111, pb);
	}
}
