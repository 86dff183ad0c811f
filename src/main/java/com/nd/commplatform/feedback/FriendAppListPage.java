/*
 * Shows one user's app list as a paged ListView inside the shared frame. A caller stores the uin
 * and name under key 3005 through openFriendApps. On a new visit, onShow reads and removes them,
 * sets the title and attaches the PagedListAdapter with this page as its PagedListHost, starting
 * it only when a uin is present. The adapter calls loadPage with a page offset, and the request's
 * FriendAppListCallback passes the result back to the adapter. The adapter also calls the create,
 * setup and bind methods here to build the blank, footer and row views, and a row click launches
 * the app by its id.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdFriendAppInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdAppListItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;

public class FriendAppListPage extends NdFrameInnerContent implements PagedListHost {
    private String uin;
    private String name;
    private ListView listView;
    PagedListAdapter listHelper = new PagedListAdapter();
    private PageConfig pageState = new PageConfig();
    
    public FriendAppListPage(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public FriendAppListPage(Context context) {
        super(context);
    }

    /**
     * Arguments go under key 3005 with the entries "Uin" and "Name", then message 111 is sent.
     * readArguments reads back the same key and entry names, so both sides must change together.
     */
    public static void openFriendApps(String uin, String name) {
        ParamBundle bundle = new ParamBundle(3005);
        bundle.put("Uin", uin);
        bundle.put("Name", name);
        MessageCenter.sendMessage(111, bundle);
    }
    
    /**
     * If no bundle is waiting, uin and name keep whatever values they already had, and the title
     * is built from that name.
     */
    private void readArguments() {
        ParamBundle bundle = MessageCenter.getParams(3005);

        if (bundle != null)
        {
          this.uin = ((String)bundle.get("Uin"));
          this.name = ((String)bundle.get("Name"));
        }

        // The bundle is removed once it has been read, so it is used only once.
        MessageCenter.removeParams(3005);

        if (this.name != null)
        {
          this.title = super.getContext().getString(StringRes.nd_label_gamelist_username);
          // The label is used as a format pattern, and its single placeholder is filled with the
          // user's name.
          this.title = String.format(this.title, new Object[] { this.name });
        }
        else
        {
          this.title = super.getContext().getString(StringRes.nd_label_gamelist);
        }

        refreshTitle();
        }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        // The list view is the whole layout, which is why initContentView has nothing to look up.
        this.listView =
                ((ListView) layoutInflater.inflate(LayoutRes.nd_list_view, null));

        return listView;
    }

    @Override
    protected void initDefaults() {
        Context ctx = getContext();
        showTitleBar = true;
        showBackButton = true;
        // This default title stays until readArguments replaces it on a new visit.
        this.title = ctx.getString(StringRes.nd_label_gamelist);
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
        ((NdListBlankView) view).setMessage(StringRes.nd_toast_gamelist_nodata);
    }

    /**
     * The footer shows only hasMore; shownCount and totalCount do not change it.
     */
    @Override
    public void setupFooterView(View view, int shownCount, int totalCount,
            boolean hasMore) {

        ((NdListViewFooter)view).setHasMore(hasMore);
    }

    /**
     * Expects a holder made by createViewHolder below, because the cast is to AppItemViewHolder.
     */
    @Override
    public void clearItem(ViewHolder holder) {
        ((AppItemViewHolder) holder).clear();
    }
    
    public void bindApp(ViewHolder holder, NdFriendAppInfo item) {
        ((AppItemViewHolder) holder).bind(item);
    }

    @Override
    public void bindItem(ViewHolder holder, Object obj) {
        bindApp(holder, (NdFriendAppInfo) obj);
    }

    /**
     * The app id is read from the AppInfo nested in the friend app entry.
     */
    public void openApp(NdFriendAppInfo item, ViewHolder holder) {
        ActivityLauncher.launch(item.getAppInfo().getAppId());
    }

    @Override
    public void onItemClick(Object obj, ViewHolder holder) {
        openApp((NdFriendAppInfo) obj, holder);
    }

    /**
     * Arguments are read and the list is set up again only on a new visit. Without newVisit the
     * page is left as it was.
     */
    @Override
    protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            readArguments();
            listHelper.init(super.getContext(), listView, this, pageState);
            // init runs even when uin is null, but start is called only when a uin was supplied.
            if (this.uin != null) {
                listHelper.start();
            }
        }
    }

    @Override
    public View createBlankView(LayoutInflater layoutInflater) {
        return ((NdListBlankView) layoutInflater.inflate(
                LayoutRes.nd_list_blank, null));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new AppItemViewHolder((NdAppListItem) view);
    }

    /**
     * Each call makes a new callback and registers it with the frame through addCallback before
     * the request is sent.
     */
    @Override
    public void loadPage(int pageOffset) {
        SessionManager manager = SessionManager.getInstance();
        FriendAppListCallback callback = new FriendAppListCallback(this);
        addCallback(callback);

        NdPagination pagination = new NdPagination();
        // The offset is converted to a 1-based page index: offset 0 requests page 1, and offset 2
        // requests page 3.
        pagination.setPageIndex(pageOffset + 1);
        // The page size comes from the same PageConfig that onShow passes to listHelper.init.
        pagination.setPageSize(pageState.getPageSize());

        manager.requestFriendApps(uin, pagination, super.getContext(), callback);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater) {
        return ((NdListViewFooter) layoutInflater.inflate(
                LayoutRes.nd_list_footer, null));
    }

    @Override
    public void initBlankView(View view) {
        ((NdListBlankView) view).setBlankBackground(ColorRes.nd_list_blank_background);
    }

    /**
     * The layout must inflate to an NdAppListItem, because createViewHolder casts the view to that
     * type.
     */
    @Override
    public View createItemView(LayoutInflater layoutInflater) {
        return (NdAppListItem) layoutInflater.inflate(
                LayoutRes.nd_app_list_item, null);
    }
}
