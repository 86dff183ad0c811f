/*
 * Shows a paged list of DynamicInfo entries fetched through SessionManager.getUserDynamicList with
 * a null user argument, drawn as NdUserFangleExtItem rows. On the first visit, onShow passes the
 * ListView, this PagedListHost and a PageConfig to a PagedListAdapter and starts it. The host
 * overrides supply the row, blank and footer views, item binding, clicks and per-page requests
 * that the adapter works with. Each loadPage registers a new DynamicListener. That listener
 * enriches the returned page with fillDynamicInfo, converts it with DynamicHelper.toItemList and
 * hands the result back to loader.onPageLoaded. A tapped row is opened through
 * DynamicHelper.openDynamic.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.DynamicInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserFangleExtItem;

import java.util.List;

public class DynamicList extends NdFrameInnerContent implements PagedListHost {
    /**
     * Package-visible so DynamicListener can take the list's context. It is assigned in
     * createContentView and is null before that runs.
     */
    ListView listView;
    /**
     * DynamicListener calls onPageLoaded on this adapter when a page arrives, so it must be
     * reachable from that class.
     */
    protected PagedListAdapter loader = new PagedListAdapter();
    /**
     * Supplies the page size for every request and is passed to loader.init, so both sides use the
     * same paging settings.
     */
    private PageConfig pageConfig = new PageConfig();
    
    public DynamicList(Context context) {
        super(context);
    }

    
    /**
     * Static entry point that posts message 120 with no parameter bundle. Unlike
     * UserDynamicList.requestUserDynamics, nothing is stored for the page to read back.
     */
    public static void requestDynamics() {
        MessageCenter.sendMessage(120, null);
    }
    
    
    /**
     * Edits the page in place. For each entry whose uin SessionManager knows as a friend, it
     * copies the friend's checksum onto the entry, and replaces the user name only when the
     * friend's name is not blank. A null page or null inner list does nothing, and entries without
     * a friend record are left as they were. Every element must be a DynamicInfo, or the cast
     * throws ClassCastException. Example: a friend named "  " still supplies the checksum, but the
     * entry keeps its own name.
     */
    static void fillDynamicInfo(NdPageList list) {
        if (null != list) {
            List<?> lst = list.getList();
            if (null != lst) {
                int count = lst.size();
                SessionManager sessionManager = SessionManager.getInstance(); 
                for (int i = 0; i < count; ++i) {
                    DynamicInfo info = (DynamicInfo) lst.get(i);
                    FriendInfo friendInfo = sessionManager.getFriendInfo(info.getUin());
                    if (null != friendInfo) {
                        info.setCheckSum(friendInfo.getCheckSum());
                        String friendName = friendInfo.getName();
                        // A name that trims to "" is skipped, so a blank friend name never
                        // overwrites the name already on the entry.
                        if (null != friendName && !"".equals(friendName.trim())) {
                            info.setUserName(friendName);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached. The reference is kept in the field because
        // onShow and DynamicListener both need it.
        listView = (ListView)layoutInflater.inflate(LayoutRes.nd_dynamic_list_view,null,false);
        return listView;
    }

    /**
     * Sets flags inherited from NdFrameInnerContent: title and back button shown, right button
     * hidden with its text and listener cleared, bottom bar on, refresh off.
     */
    @Override
    protected void initDefaults() {
        Context ctx = super.getContext();
       
        showTitleBar = true;
        showBackButton = true;
        
        title = ctx.getString(StringRes.nd_dynamic_title);
        showRightButton = false;
        
        rightButtonText = null;
        rightButtonListener = null;
        
        bottomBarEnabled = true;
        refreshEnabled = false;
    }

    @Override
    protected void initContentView(View listView) {
    }

    /**
     * The state argument is ignored, so every blank state shows the same empty-feed message.
     */
    @Override
    public void setupBlankView(View blankView, int state) {
        ((NdListBlankView)blankView).setMessage(StringRes.nd_dynamic_empty);
        
    }

    /**
     * Only hasMore affects the footer; the shown and total counts are not used.
     */
    @Override
    public void setupFooterView(View footerView, int shownCount, int totalCount, boolean hasMore) {
        ((NdListViewFooter) footerView).setHasMore(hasMore);
    }

    @Override
    public void clearItem(ViewHolder holder) {
        ((DynamicItemHolder)holder).clear();
    }

    /**
     * Pages are converted with DynamicHelper.toItemList before they reach the adapter, so the data
     * here is expected to be a DynamicItem; any other type throws ClassCastException.
     */
    @Override
    public void bindItem(ViewHolder holder, Object data) {
        bindItem(holder, (DynamicItem)data);
    }

    @Override
    public void onItemClick(Object data, ViewHolder holder) {
        onItemClick((DynamicItem)data,holder);
    }

    /**
     * Only a new visit initialises and starts the loader. When newVisit is false, no request is
     * made here.
     */
    @Override
    protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            // 加入加载页面序列
            loader.init(super.getContext(), listView ,this, pageConfig);
            // Must follow init, which hands over the list view, this host and the page config.
            loader.start();
        }
    }

    @Override
    public View createBlankView(LayoutInflater layoutInflater) {
        return (NdListBlankView)layoutInflater.inflate(LayoutRes.nd_list_blank, null);
    }

    @Override
    public ViewHolder createViewHolder(View item) {
        // The view must be the NdUserFangleExtItem that createItemView inflates. All holders share
        // the delegate returned by DynamicHelper.getItemDelegate.
        return new DynamicItemHolder((NdUserFangleExtItem)item,DynamicHelper.getItemDelegate());
    }

    /**
     * The adapter's page index starts at zero and the request adds one, so index 0 asks for page 1
     * and index 2 for page 3. A new listener is created and registered with addCallback for each
     * page.
     */
    @Override
    public void loadPage(int pageIndex) {
        DynamicListener listener = new DynamicListener(this);
        this.addCallback(listener);
        
        NdPagination pagination = new NdPagination();
        pagination.setPageIndex(pageIndex + 1); // 第1页服务器上对应的页码为1,其它以此类推
        pagination.setPageSize(pageConfig.getPageSize());
        
        // Goes through the protected overload, so a subclass can replace the data source without
        // changing the pagination set up here.
        loadPage(pagination,super.getContext(),listener);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater) {
        return ((NdListViewFooter)layoutInflater.inflate(LayoutRes.nd_list_footer, null));
    }

    @Override
    public void initBlankView(View blankView) {
        ((NdListBlankView) blankView).setImage(ColorRes.nd_blank_icon);
    }

    /**
     * Produces the row type that createViewHolder casts to NdUserFangleExtItem; the two must stay
     * in step.
     */
    @Override
    public View createItemView(LayoutInflater layoutInflater) {
        return ((NdUserFangleExtItem)layoutInflater.inflate(LayoutRes.nd_user_fangle_ext_item, null));
    }
    
    /**
     * 呈现数据
     */
    public void bindItem(ViewHolder holder, DynamicItem data) {
        // The cast assumes the holder came from createViewHolder, which always builds a
        // DynamicItemHolder.
        DynamicItemHolder itemHolder = (DynamicItemHolder)holder;
        itemHolder.bind(data);
    }
    
    /**
     * item点击
     */
    public void onItemClick(DynamicItem data,ViewHolder holder) {
       // The holder is not used; the entry alone decides what DynamicHelper.openDynamic opens.
       DynamicHelper.openDynamic(data);
    }
    
    /**
     * 加载某1页的翻页数据
     */
    protected void loadPage(NdPagination pagination,Context context,NdCallbackListener listener) {
        // Passes null as the first argument, where UserDynamicList passes a specific uin.
        SessionManager instance = SessionManager.getInstance();
        instance.getUserDynamicList(null,pagination,context,listener);
    }
}
