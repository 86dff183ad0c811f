/*
 * Shows a paged list of achievements for one user and app, and opens the detail page when an item
 * is clicked. openList stores the uin and app id under bundle 3007 and sends message 106. On a new
 * visit, onShow reads and removes that bundle, then sets up and starts the shared list adapter
 * with this object as its host. The host supplies item, blank and footer views, binds each
 * achievement to a user-style list item and fetches pages. loadPage sends a server request whose
 * callback returns the page to the adapter through onPageLoaded. The owner uin read here is passed
 * on to the detail page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

public class AchievementListContent extends NdFrameInnerContent
        implements PagedListHost {

    PagedListAdapter listAdapter;
    private PageConfig listState;
    private ListView listView;
    private int appId;
    private String ownerUin;

    public AchievementListContent(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        listAdapter = new PagedListAdapter();
        listState = new PageConfig();
        // This is the default app id, replaced by readArguments when the bundle carries one.
        appId = SessionManager.getInstance().getAppId();
    }

    public AchievementListContent(Context context) {
        super(context);
        listAdapter = new PagedListAdapter();
        listState = new PageConfig();
        appId = SessionManager.getInstance().getAppId();
    }

    public static void openList(String uin, int appId) {
        ParamBundle parambundle = new ParamBundle(3007);
        parambundle.put("Uin", uin);
        parambundle.put("App", Integer.valueOf(appId));
        MessageCenter.sendMessage(106, parambundle);
    }

    private void readArguments() {
        ParamBundle parambundle = MessageCenter.getParams(3007);
        // With no bundle, ownerUin and appId keep their earlier values.
        if (parambundle != null) {
            ownerUin = (String) parambundle.get("Uin");
            Integer integer = (Integer) parambundle.get("App");
            if (integer != null) {
                // When the bundle has no "App" entry, appId falls back to the session's app id and
                // does not keep an older value.
                appId = integer.intValue();
            } else {
                appId = SessionManager.getInstance().getAppId();
            }
        }
        // The bundle is removed after reading so a later visit cannot pick up stale arguments.
        MessageCenter.removeParams(3007);
    }

    @Override
    protected View createContentView(LayoutInflater layoutinflater) {
        // The inflated root is cast to ListView, so the layout's root element must be a ListView.
        listView = (ListView) layoutinflater.inflate(LayoutRes.achievementList,
                null, false);
        return listView;
    }

    @Override
    protected void initDefaults() {
        Context context = super.getContext();
        showTitleBar = true;
        showBackButton = true;
        title = context.getString(StringRes.achievementListTitle);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        bottomBarEnabled = true;
        scrollable = false;
    }

    @Override
    protected void initContentView(View view) {

    }

    @Override
    public View createBlankView(LayoutInflater layoutinflater) {
        NdListBlankView ndlistblankview = (NdListBlankView) layoutinflater.inflate(
                LayoutRes.nd_list_blank, null);
        return ndlistblankview;
    }

    @Override
    public void setupBlankView(View view, int position) {
        NdListBlankView blankView = (NdListBlankView) view;
        blankView.setMessage(StringRes.achievementListEmpty);
    }

    @Override
    public View createFooterView(LayoutInflater layoutinflater) {
        NdListViewFooter ndlistviewfooter = (NdListViewFooter) layoutinflater.inflate(
                LayoutRes.nd_list_footer, null);
        return ndlistviewfooter;
    }

    @Override
    public void setupFooterView(View view, int shownCount, int totalCount, boolean loading) {
        NdListViewFooter ndlistviewfooter = (NdListViewFooter) view;
        // The footer's more indicator follows only the loading flag, not the shown and total
        // counts.
        ndlistviewfooter.setHasMore(loading);
    }

    @Override
    public void initBlankView(View view) {
        NdListBlankView ndlistblankview = (NdListBlankView) view;
        ndlistblankview.setBlankBackground(ColorRes.listBlankBackground);
    }

    @Override
    public View createItemView(LayoutInflater layoutinflater) {
        return (NdUserListItem) layoutinflater.inflate(LayoutRes.nd_user_list_item,
                null);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // The item view expects user data, so this object maps each achievement onto it. The
        // achievement id acts as the uin, and the description is the display text.
        return new ItemViewHolder((NdUserListItem)view, new UserItemData() {

            @Override
            public String getIconChecksum() {
                return ((NdAppAchieveInfo)data).getIconChecksum();
            }

            @Override
            public void setIconChecksum(String checksum) {
                ((NdAppAchieveInfo)data).setIconChecksum(checksum);
            }

            public String getDescription() {
                return ((NdAppAchieveInfo)data).getDescription();
            }

            @Override
            public String getName() {
                return ((NdAppAchieveInfo)data).getName();
            }

            @Override
            public String getUin() {
                return ((NdAppAchieveInfo)data).getAchieveId();
            }

            @Override
            public CharSequence getDisplayText() {
                return getDescription();
            }
            
        });
    }

    @Override
    public void clearItem(ViewHolder holder) {
        ItemViewHolder achieveholder = (ItemViewHolder) holder;
        achieveholder.clear();
        // After clearing, the placeholder is shown so an empty slot does not look blank.
        achieveholder.showPlaceholder();
    }

    public void bindItem(ViewHolder holder, NdAppAchieveInfo info) {
        ItemViewHolder achieveholder = (ItemViewHolder) holder;
        // The holder is cleared before binding so a reused row shows nothing from its previous
        // item.
        achieveholder.clear();
        achieveholder.bind(info, false);
    }
    
    @Override
    public void bindItem(ViewHolder holder, Object obj) {
        // Any object other than NdAppAchieveInfo here throws ClassCastException.
        bindItem(holder, (NdAppAchieveInfo)obj);
    }

    public void openItemDetail(NdAppAchieveInfo info, ViewHolder viewholder) {
        // The owner uin is passed on so the detail page can hide its action button for other
        // users' achievements.
        AchievementDetailContent.showDetail(info, ownerUin);
    }
    
    @Override
    public void onItemClick(Object obj, ViewHolder viewholder) {
        openItemDetail((NdAppAchieveInfo) obj, viewholder);
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            // Arguments are read before the adapter starts, so appId and ownerUin are already set
            // when pages are requested.
            readArguments();
            listAdapter.init(super.getContext(), listView, this, listState);
            listAdapter.start();
        }
    }

    @Override
    public void loadPage(int page) {
        SessionManager session = SessionManager.getInstance();
        NdCallbackListener callback = new NdCallbackListener() {
            public void handleResult(int code, NdPageList pageList) {
                // The listener is passed back along with the result code and page list.
                listAdapter.onPageLoaded(this, code, pageList);
            }

            @Override
            public void callback(
                    int code, Object obj) {
                handleResult(code, (NdPageList)obj);
            }
        };
        addCallback(callback);
        // The server counts pages from 1.
        NdPagination pagination = new NdPagination();
        // Adapter page 0 is sent as index 1, and page 2 as index 3.
        pagination.setPageIndex(page + 1);
        // Page size comes from the same PageConfig given to the adapter, so both use the same page
        // size.
        pagination.setPageSize(listState.getPageSize());
        session.getAchievementList(pagination, appId, ownerUin, super
                .getContext(), callback);
    }
}
