/*
 * Shows one user's friends as a paged ListView. openFriendList stores the uin and name under key
 * 3004. A new visit reads and removes them, titles the page, and attaches a PagedListAdapter with
 * this page as its PagedListHost, starting it only when a uin is present. Each loadPage request
 * returns through FriendListCallback, which passes the list through fillFriendInfo to reformat
 * nicknames before the adapter receives it. Rows use an ItemViewHolder with a FriendItemModel, and
 * a click opens the friend's user info page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class FriendListPage extends NdFrameInnerContent implements PagedListHost {
    private String uin;
    private String name;
    private ListView listView;
    PagedListAdapter listHelper = new PagedListAdapter();
    private PageConfig pageState = new PageConfig();
    
    public FriendListPage(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public FriendListPage(Context context) {
        super(context);
    }

    // Gives the friend list callback access to the private name filler.
    static NdPageList fillFriendInfoHelper(FriendListPage page, NdPageList pageList) {
        return page.fillFriendInfo(pageList);
    }

    /**
     * Rewrites each nickname in place from the entry's uin and current nickname, then returns the
     * same page list. A null page list, or one whose inner list is null, comes back unchanged.
     * Every entry must be an NdFriendUserInfo, or the cast throws.
     */
    private NdPageList fillFriendInfo(NdPageList pageList) {
        if (pageList != null) {
            List<?> list = pageList.getList();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    NdFriendUserInfo item = (NdFriendUserInfo) list.get(i);
                    String name = item.getUserInfo().getNickName();
                    name = NameFormatter.formatName(item.getUserInfo().getUin(), name);
                    // The formatted name is written into the result object itself, so the adapter
                    // and the rows see the new value.
                    item.getUserInfo().setNickName(name);
                }
            }
        }
        return pageList;
    }

    /**
     * Arguments go under key 3004 with the entries "Uin" and "Name", then message 112 is sent.
     * readArguments must use the same key and entry names.
     */
    public static void openFriendList(String uin, String name) {
        ParamBundle bundle = new ParamBundle(3004);
        bundle.put("Uin", uin);
        bundle.put("Name", name);
        MessageCenter.sendMessage(112, bundle);
    }

    private void readArguments() {
        // If no bundle is waiting, uin and name keep their earlier values.
        ParamBundle bundle = MessageCenter.getParams(3004);
        if (bundle != null) {
            this.uin = (String) bundle.get("Uin");
            this.name = (String) bundle.get("Name");
        }

        // The bundle is removed after reading, so it is used only once.
        MessageCenter.removeParams(3004);

        if (this.name != null) {
            this.title = super.getContext().getString(StringRes.nd_label_friend_username);
            // The label is a format pattern, and its single placeholder is filled with the user's
            // name.
            this.title = String.format(this.title, new Object[] {
                this.name
            });
        } else {
            this.title = super.getContext().getString(StringRes.nd_label_friend);
        }

        refreshTitle();
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        // With a null root, the attach flag has no effect. The list view is the entire content
        // view.
        this.listView = ((ListView) layoutInflater.inflate(LayoutRes.nd_list_view, null, false));
        return listView;
    }

    @Override
    protected void initDefaults() {
        Context ctx = getContext();
        showTitleBar = true;
        showBackButton = true;
        // This default title stays until readArguments replaces it on a new visit.
        this.title = ctx.getString(StringRes.nd_label_friend);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        cacheable = true;
        reloadOnShow = false;
    }

    @Override
    protected void initContentView(View view) {
    }

    // Interface for List
    @Override
    public void setupBlankView(View view, int code) {
        ((NdListBlankView) view).setMessage(StringRes.nd_toast_friend_nodata);
    }

    /**
     * The footer shows only hasMore; the two counts do not change it.
     */
    @Override
    public void setupFooterView(View view, int shownCount, int totalCount,
            boolean hasMore) {

        ((NdListViewFooter) view).setHasMore(hasMore);
    }

    @Override
    public void clearItem(ViewHolder holder) {
        // Expects a holder made by createViewHolder below.
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        // resetState runs here as well as in bindFriend, so a row is reset both when it is cleared
        // and when it is bound.
        itemHolder.resetState();
        itemHolder.clear();
    }
    
    public void bindFriend(ViewHolder holder, NdFriendUserInfo item) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.resetState();
        itemHolder.bind(item);
    }

    @Override
    public void bindItem(ViewHolder holder, Object obj) {
        bindFriend(holder, (NdFriendUserInfo) obj);
    }

    public void openFriend(NdFriendUserInfo item, ViewHolder holder) {
        // Opens the user info page for the friend's uin.
        UserInfoPage.openUserInfo(item.getUserInfo().getUin());
    }

    @Override
    public void onItemClick(Object obj, ViewHolder holder) {
        openFriend((NdFriendUserInfo) obj, holder);
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        // Arguments are read and the list is set up again only on a new visit.
        if (newVisit) {
            readArguments();
            listHelper.init(super.getContext(), listView, this, pageState);
            // init runs even without a uin, but start is called only when a uin was supplied.
            if (this.uin != null) {
                listHelper.start();
            }

        }
    }

    @Override
    public View createBlankView(LayoutInflater layoutInflater) {
        return ((NdListBlankView) layoutInflater.inflate(LayoutRes.nd_list_blank, null));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // Each holder gets its own FriendItemModel tied to this page. That model casts its data to
        // NdFriendUserInfo, so only friend entries may be bound.
        return new ItemViewHolder((NdUserListItem) view, new FriendItemModel(this));
    }

    @Override
    public void loadPage(int pageOffset) {
        SessionManager manager = SessionManager.getInstance();
        // A new callback is made for each page and registered with the frame before the request is
        // sent.
        FriendListCallback callback = new FriendListCallback(this);
        addCallback(callback);

        NdPagination pagination = new NdPagination();
        // The offset is converted to a 1-based page index: offset 0 requests page 1.
        pagination.setPageIndex(pageOffset + 1);
        // The page size comes from the same PageConfig that onShow passes to listHelper.init.
        pagination.setPageSize(pageState.getPageSize());

        manager.getFriendList(uin, pagination, super.getContext(), callback);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater) {
        return ((NdListViewFooter) layoutInflater.inflate(LayoutRes.nd_list_footer, null));
    }

    @Override
    public void initBlankView(View view) {
        ((NdListBlankView) view).setBlankBackground(ColorRes.nd_list_blank_background);
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater) {
        // The layout must inflate to an NdUserListItem, because createViewHolder casts the view to
        // that type.
        return (NdUserListItem) layoutInflater.inflate(LayoutRes.nd_user_list_item, null);
    }
}
