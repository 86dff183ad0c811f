/*
 * Shows the second-level feedback menu picked on the first screen. selectMenu stores the picked
 * value and name under param key 12001 and sends message 5005. When the page is built,
 * initDefaults reads them back, uses the name as the title and removes the stored params. On a new
 * visit, loadMenus asks the session for the menus of that value, and MenuSelectCallback then fills
 * menuData, the adapter count and the empty view.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class MenuSelectContent extends NdFrameInnerContent {

    private String menuValue;
    private String menuName;

    ListView listView;
    View emptyView;

    FeedbackMenuData menuData;
    HolderListAdapter adapter;

    /**
     * 记录选中的menu
     * 
     * @param menuValue
     * @param menuName
     */
    public static void selectMenu(String menuValue, String menuName) {
        ParamBundle paramBundle = new ParamBundle(12001);
        // Both parts must be present. Otherwise the message carries null instead of a half-filled
        // bundle.
        if (menuValue != null && menuName != null) {
            paramBundle.put("MenuValue", menuValue);
            paramBundle.put("MenuName", menuName);
        }
        else {
            paramBundle = null;
        }
        MessageCenter.sendMessage(5005, paramBundle);
    }

    /**
     * 获取请求menu
     */
    private void loadMenus() {
        showLoading(true);
        MenuSelectCallback callback = new MenuSelectCallback(this);
        addCallback(callback);
        // The request is keyed by menuValue from restoreMenuState. If no params were found, it is
        // still null here.
        SessionManager.getInstance().requestFeedbackMenu(getContext(), menuValue, callback);
    }

    public MenuSelectContent(Context context) {
        super(context);
    }

    /**
     * 恢复选中的项
     */
    private void restoreMenuState() {
        ParamBundle paramBundle = MessageCenter
                .getParams(12001);
        if (paramBundle != null) {
            menuValue = (String) paramBundle.get("MenuValue");
            menuName = (String) paramBundle.get("MenuName");
            // Removing the params right after reading them means one selectMenu call serves only
            // one page build.
            MessageCenter.removeParams(12001);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.menu_select, null, false);
    }

    @Override
    protected void initDefaults() {
        // Must run before title is set, because the title is the restored menu name.
        restoreMenuState();
        showTitleBar = true;
        showBackButton = true;
        title = menuName;

        showRightButton = false;
        rightButtonText = null;

        rightButtonListener = null;
        showNoNetworkView = false;

        refreshEnabled = false;
    }

    @Override
    protected void initContentView(View v) {
        listView = (ListView) findViewById(IdRes.menu_select_list_view);
        emptyView = findViewById(IdRes.empty_view);

        adapter = new MenuSelectAdapter(this, super.getContext(),
                LayoutRes.menu_list_item);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new MenuSelectItemClickListener(this));
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        // Only a new visit fetches from the session. Any other show just redraws the current
        // data.
        if (newVisit) {
            loadMenus();
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

}
