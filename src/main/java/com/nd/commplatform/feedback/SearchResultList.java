/*
 * Shows the results of an advanced stranger search. openSearch stores an NdAdvanceSearch in a
 * ParamBundle with id 3012 and posts message 3006. On a new visit, onShow reads the condition back
 * with restoreCondition, initialises the loader, and starts it only if a condition was found. Each
 * loadPage calls SessionManager.searchAdvanced with the stored condition and a one-based page.
 * SearchResultListener runs resolveNames on each page before handing it to the loader. Rows are
 * NdUserListItem views bound through ItemViewHolder and SearchResultItemModel, and tapping a row
 * opens that user's info page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdAdvanceSearch;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class SearchResultList extends NdFrameInnerContent implements PagedListHost {
    private ListView listView;
    /**
     * Package-visible so SearchResultListener can pass loaded pages to it.
     */
    PagedListAdapter loader = new PagedListAdapter();
    private PageConfig pageConfig = new PageConfig();
    /**
     * Null until restoreCondition finds a stored bundle. While it is null, the loader is
     * initialised but never started.
     */
    private NdAdvanceSearch searchCondition = null;
    
    public SearchResultList(Context context) {
        super(context);
    }

    public SearchResultList(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    
    /**
     * Rewrites each entry's nickname in place to NameFormatter.formatName(uin, nickname), then
     * returns the same list object so it can be passed straight to loader.onPageLoaded. A null
     * page or null inner list passes through unchanged. Elements must be NdStrangerUserInfo.
     */
    NdPageList resolveNames(NdPageList list) {
        if (null != list) {
            List<?> lst = list.getList();
            if (null != lst) {
                int count = lst.size();
                for (int i = 0; i < count; ++i) {
                    NdStrangerUserInfo info = (NdStrangerUserInfo) lst.get(i);
                    info.getUserInfo().setNickname( NameFormatter.formatName( info.getUserInfo().getUin(), info.getUserInfo().getNickname()));
                }
            }
        }
        return list;
    }

    /**
     * Static entry point. The key "Condition_Key" and the bundle id 3012 must match what
     * restoreCondition reads.
     */
    public static void openSearch(NdAdvanceSearch condition) {
        ParamBundle paramBundle = new ParamBundle(3012);
        paramBundle.put("Condition_Key", condition);
        MessageCenter.sendMessage(3006, paramBundle);
    }
    
    /**
     * The bundle is removed even when it is missing or was just read, so a stored condition is
     * consumed once. If no bundle exists, searchCondition keeps its current value.
     */
    private void restoreCondition() {
        ParamBundle paramBundle = MessageCenter.getParams(3012);
        if (null != paramBundle) {
            searchCondition = (NdAdvanceSearch)paramBundle.get("Condition_Key");
        }
        MessageCenter.removeParams(3012);
    }
    
    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
       listView = (ListView)layoutInflater.inflate(LayoutRes.nd_user_list_view, null, false);
       return listView;
    }

    /**
     * Sets flags inherited from NdFrameInnerContent: title from the search-result string, back
     * button on, right button hidden and cleared, bottom bar on, refresh off.
     */
    @Override
    protected void initDefaults() {
        Context ctx = super.getContext();
        
        showTitleBar = true;
        showBackButton = true;
        title = ctx.getString(StringRes.nd_search_result_title);
        
        
        showRightButton = false;
        
        rightButtonText = null;
        rightButtonListener = null;
        
        bottomBarEnabled = true;
        refreshEnabled = false;
    }

    /**
     * Only sets the page background; the inflated list passed in is not touched.
     */
    @Override
    protected void initContentView(View listView) {
        setBackgroundResource(ColorRes.nd_list_background);
    }

    /**
     * The same empty-result message is shown for every code.
     */
    @Override
    public void setupBlankView(View blankView, int code) {
        ((NdListBlankView)blankView).setMessage(StringRes.nd_search_result_empty);
    }

    /**
     * Only hasMore is used; both counts are ignored.
     */
    @Override
    public void setupFooterView(View footerView, int shownCount, int totalCount, boolean hasMore) {
        ((NdListViewFooter)footerView).setHasMore(hasMore);
    }

    @Override
    public void clearItem(ViewHolder holder) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        itemHolder.clear();
    }

    /**
     * Search pages go through resolveNames unchanged in type, so data must be an
     * NdStrangerUserInfo.
     */
    @Override
    public void bindItem(ViewHolder holder, Object data) {
        bindItem(holder, (NdStrangerUserInfo)data);
    }

    @Override
    public void onItemClick(Object data, ViewHolder holder) {
        onItemClick((NdStrangerUserInfo)data,holder);
        
    }

    /**
     * restoreCondition must run before the loader starts, because loadPage reads searchCondition
     * for every request.
     */
    @Override
    protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            // 先去获取Condition
            restoreCondition();    
            
            // 加入加载页面序列
            loader.init(super.getContext(), listView, this ,pageConfig);
            
            // Without a condition there is nothing to search, so the list is left unloaded.
            if (null != searchCondition) {
                loader.start();
            }
        }
        
    }

    @Override
    public View createBlankView(LayoutInflater layoutInflater) {
        return (NdListBlankView)layoutInflater.inflate(LayoutRes.nd_list_blank, null);
    }

    /**
     * Each holder gets its own SearchResultItemModel bound to this page, so display names use this
     * page's context.
     */
    @Override
    public ViewHolder createViewHolder(View item) {
        return new ItemViewHolder((NdUserListItem)item,new SearchResultItemModel(this));
    }

    
    /**
     * Each call creates and registers a fresh SearchResultListener. Page index 0 from the loader
     * becomes server page 1.
     */
    @Override
    public void loadPage(int pageIndex) {
        SessionManager instance = SessionManager.getInstance();
        SearchResultListener listener = new SearchResultListener(this);
        this.addCallback(listener);
        
        NdPagination pagination = new NdPagination();
        pagination.setPageIndex(pageIndex + 1); // 第1页服务器上对应的页码为1,其它以此类推
        pagination.setPageSize(pageConfig.getPageSize());
        
        // Uses whatever condition restoreCondition last stored.
        instance.searchAdvanced(searchCondition, pagination, super.getContext(), listener);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater) {
        return (NdListViewFooter) layoutInflater.inflate(LayoutRes.nd_list_footer, null);
    }

    @Override
    public void initBlankView(View blankView) {
        ((NdListBlankView)blankView).setImage(0);
    }

    /**
     * Each row gets the list-item background. The type must stay NdUserListItem to match the cast
     * in createViewHolder.
     */
    @Override
    public View createItemView(LayoutInflater layoutInflater) {
        NdUserListItem item = (NdUserListItem) layoutInflater.inflate(LayoutRes.nd_user_list_item, null);
        item.setBackgroundResource(DrawableRes.nd_list_item_background);
        return item;
    }
    
    /**
     * 呈现数据
     */
    public void bindItem(ViewHolder holder, NdStrangerUserInfo data) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        itemHolder.bind(data);
    }
    
    /**
     * item点击
     */
    public void onItemClick(NdStrangerUserInfo data,ViewHolder holder) {
        // Opens the user info page for the nested user's uin; the holder is not used.
        UserInfoPage.openUserInfo(data.getUserInfo().getUin());
    }

}
