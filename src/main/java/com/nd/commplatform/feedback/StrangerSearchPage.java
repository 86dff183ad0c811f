/*
 * Searches for users by the text in the search box and lists the matches in a paged ListView. The
 * right-hand button is a SearchBoxClickListener. loadPage sends the current box text with a
 * 1-based page index and a SearchBoxListener as the callback. saveSearchType stores a requested
 * type under key 3001, and a new visit reads that key to set searchType and the title. Rows use an
 * ItemViewHolder with a SearchBoxItemModel, and a row click opens that user's info page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class StrangerSearchPage extends NdFrameInnerContent implements PagedListHost {
    private int searchType;
    private ListView listView;
    PagedListAdapter listHelper = new PagedListAdapter();
    private PageConfig pageState = new PageConfig();
    EditText searchInput;
    String keyword = "";
    
    public StrangerSearchPage(Context context) {
        super(context);
    }

    /**
     * Rewrites each nickname in place from the entry's uin and current nickname, in the same way
     * as the friend list, for NdStrangerUserInfo entries. A null page list, or a null inner list,
     * is returned unchanged.
     */
    NdPageList fillUserInfo(NdPageList pageList) {
        if (pageList != null) {
            List<?> list = pageList.getList();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    NdStrangerUserInfo item = (NdStrangerUserInfo) list.get(i);
                    String name = item.getUserInfo().getNickName();
                    name = NameFormatter.formatName(item.getUserInfo().getUin(), name);
                    item.getUserInfo().setNickName(name);
                }
            }
        }
        return pageList;
    }
    
    /**
     * Maps the stored value to searchType. 0 gives 1. 1 or any other value gives 2. A missing
     * entry counts as 1 and so also gives 2. With no bundle at all, searchType is 2. Type 2 shows
     * the nickname search title and type 1 shows the uin search title.
     */
    private void updateSearchHint() {
        ParamBundle bundle = MessageCenter.getParams(3001);
        if (bundle != null) {
            Integer param = (Integer) bundle.get("NormalSearchType");
            if (param == null) {
                param = 1;   // default value
            }

            // The bundle is removed only when one was found, so a given bundle is used only once.
            MessageCenter.removeParams(3001);

            if (param == 0) {
                searchType = 1;
            } else if (1 == param)
                searchType = 2;
            else
                searchType = 2;   // default value
        } else {
            searchType = 2;
        }

        if (2 == searchType)
            this.title = super.getContext().getString(StringRes.nd_label_hint_nickname_search);
        else if (1 == searchType)
            this.title = super.getContext().getString(StringRes.nd_label_hint_uin_search);

        this.refreshTitle();
    }

    /**
     * Only 0 and 1 are stored, under key 3001, and message 3003 is sent. Any other value is
     * ignored and nothing is sent.
     */
    public static void saveSearchType(int type) {
        if ((type == 0) || (type == 1)) {
            ParamBundle bundle = new ParamBundle(3001);
            bundle.put("NormalSearchType", type);
            MessageCenter.sendMessage(3003, bundle);
        }
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(LayoutRes.nd_stranger_search, null, false);
    }

    @Override
    protected void initDefaults() {
        Context ctx = getContext();
        showTitleBar = true;
        showBackButton = true;
        showRightButton = true;
        rightButtonText = ctx.getString(StringRes.system_search);
        rightButtonListener = new SearchBoxClickListener(this);
        cacheable = true;
        reloadOnShow = false;
    }

    @Override
    protected void initContentView(View view) {
        // The search box and the list both come from the inflated layout, so they must exist in
        // it.
        searchInput = (EditText) view.findViewById(IdRes.nd_search_input);
        // keyword takes the box text only when the view is set up. loadPage reads searchInput
        // directly.
        keyword = searchInput.getText().toString();
        listView = (ListView)view.findViewById(IdRes.nd_search_list);

        view.setBackgroundResource(ColorRes.nd_page_background);
    }

    // Interface for List
    @Override
    public void setupBlankView(View view, int code) {
        ((NdListBlankView) view).setMessage(StringRes.nd_toast_load_nodata);
    }

    @Override
    public void setupFooterView(View view, int shownCount, int totalCount,
            boolean hasMore) {

        ((NdListViewFooter)view).setHasMore(hasMore);
    }

    @Override
    public void clearItem(ViewHolder holder) {
        ((ItemViewHolder)holder).clear();
    }
    
    public void bindUser(ViewHolder holder, NdStrangerUserInfo item) {
        ((ItemViewHolder) holder).bind(item);
    }

    @Override
    public void bindItem(ViewHolder holder, Object obj) {
        bindUser(holder, (NdStrangerUserInfo) obj);
    }

    public void openUserDetail(NdStrangerUserInfo item, ViewHolder holder) {
        UserInfoPage.openUserInfo(item.getUserInfo().getUin());
    }

    @Override
    public void onItemClick(Object obj, ViewHolder holder) {
        openUserDetail((NdStrangerUserInfo) obj, holder);
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        // The search type and list attachment are refreshed only when newVisit is set. Focus and
        // the soft keyboard are dropped on every update.
        if (newVisit) {
            updateSearchHint();
            // Only init is called here; unlike the friend pages, this page does not call start on
            // show.
            listHelper.init(super.getContext(), listView, this, pageState);
        }

        searchInput.clearFocus();
        MessageCenter.hideSoftInput();
    }

    @Override
    public View createBlankView(LayoutInflater layoutInflater) {
        return (NdListBlankView) layoutInflater.inflate(LayoutRes.nd_list_blank,
                null);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // Each holder gets its own SearchBoxItemModel tied to this page.
        return new ItemViewHolder((NdUserListItem) view, new SearchBoxItemModel(this));
    }

    @Override
    public void loadPage(int pageOffset) {
        SessionManager manager = SessionManager.getInstance();
        // A new callback is made for each page and registered with the frame before the request is
        // sent.
        SearchBoxListener callback = new SearchBoxListener(this);
        addCallback(callback);

        NdPagination pagination = new NdPagination();
        // The offset is converted to a 1-based page index: offset 0 requests page 1.
        pagination.setPageIndex(pageOffset + 1);
        pagination.setPageSize(pageState.getPageSize());

        // The query is the current text of the search box at the time of the call, so editing the
        // box changes what later pages search for.
        manager.searchFriends(searchInput.getText().toString(),
                pagination, super.getContext(), callback);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater) {
        return (NdListViewFooter) layoutInflater.inflate(
                LayoutRes.nd_list_footer, null);
    }

    @Override
    public void initBlankView(View view) {
        ((NdListBlankView) view).setBlankBackground(0);
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater) {
        // The layout must inflate to an NdUserListItem, because createViewHolder casts the view to
        // that type.
        NdUserListItem view = (NdUserListItem) layoutInflater.inflate(
                LayoutRes.nd_user_list_item, null);
        // Every row gets the list item background as soon as it is inflated.
        view.setBackgroundResource(DrawableRes.nd_list_item_background);
        return view;
    }
}
