/*
 * Lists the user's friends so that one can be chosen to pay for the order. On a new visit onShow
 * initialises PagedListAdapter with this page as host and as item-select listener, then starts it.
 * The host methods below supply the blank, footer and row views and bind rows through
 * PayFriendViewHolder. loadPage ignores the requested page and wraps the whole friend list from
 * SessionManager as one page. Choosing a friend stores that friend's uin in parameter bundle 5002
 * and sends message 1207.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdPayFriendListItem;

import java.util.List;

public class PayFriendListPage extends NdFrameInnerContent implements ItemSelectListener,
        PagedListHost 
{

    public PayFriendListPage(Context context) {
        super(context);
    }

    private ListView friendList;
    private PageConfig pager = new PageConfig(100000);
    PagedListAdapter listLoader = new PagedListAdapter();

    private void putUin(String uin) {
        ParamBundle bundle = MessageCenter.getParams(5002);
        // Without bundle 5002 the selection is dropped and no message is sent.
        if (null != bundle) {
            bundle.put("uin", uin);
            MessageCenter.sendMessage(1207, null);

        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutRes.payFriendList, null, false);
        friendList = (ListView) view.findViewById(IdRes.friendList);
        return view;
    }

    @Override
    protected void initDefaults() {

        showTitleBar = true;

        showBackButton = true;

        title = getContext().getString(StringRes.payForAnotherTitle);

        showRightButton = true;

        rightButtonText = getContext().getString(StringRes.friendListAction);

        rightButtonListener = new FriendListActionListener(this);

        bottomBarEnabled = false;

        scrollable = false;

    }

    @Override
    protected void initContentView(View content) {

    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {

        if (newVisit) {

            // Only on a new visit; the list is then set up and loaded from scratch.
            listLoader.init(super.getContext(), friendList, this, pager);
            listLoader.setSelectMode(true, this);
            listLoader.start();
        }
    }


    @Override
    public void onItemsSelected(ItemSelectListener$Item[] models) {
        // Only the first selected item is used; a null or empty selection does nothing.
        if (null != models && models.length >= 1) {

            putUin(((FriendInfo) models[0].data).getUin());

        }

    }

    @Override
    public View createBlankView(LayoutInflater inflater) {
        return (NdListBlankView) inflater.inflate(LayoutRes.nd_list_blank, null);
    }

    @Override
    public ViewHolder createViewHolder(View view) {

        return new PayFriendViewHolder((NdPayFriendListItem) view, new FriendViewBinder());
    }

    @Override
    public void loadPage(int nextPage) {
        // nextPage is ignored, so every call yields the same single page holding the whole list;
        // getFriendList must not return null.
        List<FriendInfo> dataList = SessionManager.getInstance()
                .getFriendList();
        NdPageList<FriendInfo> pageList = new NdPageList<FriendInfo>();
        NdPagination pagination = new NdPagination();
        // Page index 1 with page size and total both equal to the list size describes exactly one
        // full page: 12 friends give page 1 of size 12 with a total of 12, and no friends give
        // size 0.
        pagination.setPageIndex(1);
        pagination.setPageSize(dataList.size());

        pageList.setPagination(pagination);
        pageList.setTotalCount(dataList.size());
        pageList.setList(dataList);
        // The page is handed back to the adapter within this same call rather than later.
        listLoader.onPageLoaded(null, 0, pageList);
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        return (NdListViewFooter) inflater.inflate(LayoutRes.nd_list_footer, null);

    }

    @Override
    public void onBlankStateChanged(View listBlankView, boolean isEmpty) {

    }

    @Override
    public void initBlankView(View listBlankView) {
        ((NdListBlankView) listBlankView).setState(0);
    }

    /**
     * Empty, so onItemClick has no effect of its own on the row.
     */
    public void bindItem(FriendInfo item, ViewHolder holder) {

    }

    /**
     * The cast holds because createViewHolder only ever returns PayFriendViewHolder.
     */
    @Override
    public void clearItem(ViewHolder holder) {

        ((PayFriendViewHolder) holder).clear();

    }

    public void setItemData(ViewHolder holder, FriendInfo model) {
        ((PayFriendViewHolder) holder).bind(model);
    }

    @Override
    public View createItemView(LayoutInflater inflater) {
        return (NdPayFriendListItem) inflater.inflate(
                LayoutRes.payFriendItem, null);

    }

	@Override
	public void setupBlankView(View view, int state) {
		((NdListBlankView) view).setMessage(StringRes.noFriend);
		// With no friends to choose from, the right action button is hidden and the title bar is
		// redrawn.
		showRightButton = false;
		refreshTitle();
	}

	@Override
	public void setupFooterView(View view, int currentCount, int total, boolean hasMore) {
		((NdListViewFooter) view).setHasMore(hasMore);
	}

	@Override
	public void onItemClick(Object item, ViewHolder view) {
        bindItem((FriendInfo) item, view);
	}

	/**
	 * This overload, with the holder first, is the one that fills a row through
	 * PayFriendViewHolder.bind; the overload with the item first is the empty one used by
	 * onItemClick.
	 */
	@Override
	public void bindItem(ViewHolder view, Object item) {
        setItemData(view, (FriendInfo)item);
	}
}
