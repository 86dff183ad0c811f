package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.FeedbackMenuList;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Top-level feedback screen. Its right title-bar button opens the problem list and marks new
 * replies.
 */
public class FeedbackMenuContent extends NdFrameInnerContent implements
        View.OnClickListener {

    private ListView listView;

    private View actionButton;

    /**
     * Set by RetryClickListener so that the next show reloads even when it is not a new visit. It is
     * cleared once that reload starts.
     */
    boolean needsRefresh;

    FeedbackMenuList menuList;
    HolderListAdapter adapter;

    public FeedbackMenuContent(Context context) {
        super(context);
    }

    public static void openFeedbackMenu(Context context) {
        MessageCenter.showPage(context,
                -1,
                5004, null);
    }

    public static void postMenuChanged() {
        MessageCenter.sendMessage(5004, null);
    }

    private void loadMenus() {
        showLoading(true);
        FeedbackMenuCallback listener = new FeedbackMenuCallback(
                this);
        addCallback(listener);
        SessionManager.getInstance().requestFeedback(super.getContext(), listener);
    }

    /**
     * 刷新标题栏右侧按钮状态
     */
    final void refreshSubmitState() {
        // Each time a loaded list reports a new reply, the button text and background change and
        // the toast is shown again. refreshTitle must follow the text change for the new text
        // to appear.
        if (this.menuList != null && this.menuList.hasNewReply()) {
            rightButtonText = getContext().getString(StringRes.my_problems_new_reply);
            getRightButton().setBackgroundResource(DrawableRes.right_button_new_reply_bg);
            ToastUtil.show(getContext(), StringRes.new_reply_tip);
            refreshTitle();
        } else {
            rightButtonText = getContext()
                    .getString(StringRes.my_problems);
            getRightButton().setBackgroundResource(
                    DrawableRes.right_button_bg);
            refreshTitle();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.feedback_menu, null, false);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;

        showBackButton = true;
        title = getContext().getString(StringRes.feedback_title);

        showRightButton = true;
        rightButtonText = getContext().getString(StringRes.my_problems);
        // This listener flags a reload, pushes the current list to the session and posts message
        // 5007.
        rightButtonListener = new RetryClickListener(this);

        showNoNetworkView = false;

        refreshEnabled = false;
    }

    @Override
    protected void initContentView(View v) {

        actionButton = findViewById(IdRes.action_button);
        actionButton.setOnClickListener(this);

        listView = (ListView) findViewById(IdRes.feedback_menu_list_view);

        adapter = new FeedbackMenuAdapter(this, super.getContext(),
                LayoutRes.menu_list_item);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FeedbackMenuItemClickListener(this));
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        // A new visit or a pending needsRefresh starts a load. needsRefresh is then cleared, so
        // it forces only one reload.
        if (newVisit || this.needsRefresh) {
            loadMenus();
            if (this.needsRefresh) {
                this.needsRefresh = false;
            }
        }
        // returning from the problem list
        if (!newVisit && fromId == 5007) {
            // The current list is pushed to the session before reloading. This step is skipped
            // while nothing has loaded yet.
            if (this.menuList != null) {
                SessionManager.getInstance().saveFeedbackMenu(
                        getContext(), this.menuList);
            }
            loadMenus();
        }

        // Redraws with the current data, even while a load is still pending.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            FeedbackNavigator.open();
        }
    }
}
