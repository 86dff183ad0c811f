/*
 * Shows another user's profile on top of MyProfileContent's layout, hiding or rewiring the
 * controls meant for the user's own profile. openUserInfo stores the uin under key 3006 and sends
 * message 3009. A new visit reads and removes the uin; if one is present, it resets the
 * achievement and leaderboard holders, requests the module switches and requests the user info.
 * ModuleSwitchCallback and UserInfoCallback write their results back into the holders, into
 * userInfo and into the visible fields. The click listeners read uin and userInfo from this page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.entry.NdUserInfo;

public class UserInfoPage extends MyProfileContent {
    private View contactView;
    private String uinArg;
    String uin;
    NdUserInfo userInfo;

    public UserInfoPage(Context context) {
        super(context);
    }

    public static void openUserInfo(String uin) {
        ParamBundle bundle = new ParamBundle(3006);
        bundle.put("Uin", uin);
        MessageCenter.sendMessage(3009, bundle);
    }

    private void loadProfile() {
        // Without a uin, no request is made and the page keeps whatever it showed before.
        if (this.uin != null) {
            loadModuleSwitches();
            fetchUserInfo();
        }
    }

    private void loadModuleSwitches() {
        // Both holders are pointed at this uin and enabled before the switch request. They stay
        // enabled unless a switch entry turns one of them off.
        achievementHolder.setUin(uin);
        achievementHolder.setEnabled(true);
        leaderboardHolder.setUin(uin);
        leaderboardHolder.setEnabled(true);

        CurrencyHelper.getInstance().loadModuleSwitches(getContext(), new ModuleSwitchCallback(this));
    }
    
    private void readUinArgument() {
        // If no bundle is waiting, uin keeps its earlier value.
        ParamBundle bundle = MessageCenter.getParams(3006);
        if (bundle != null) {
            this.uin = (String) bundle.get("Uin");
        }

        // The bundle is removed after reading, so it is used only once.
        MessageCenter.removeParams(3006);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.nd_user_info, null);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;
        showBackButton = true;
        this.title = this.uinArg;
        showRightButton = true;
        this.rightButtonText = super.getContext().getString(StringRes.button_profile);
        this.rightButtonListener = new ProfileClickListener(this);
        this.cacheable = true;
        this.reloadOnShow = true;
    }

    @Override
    protected void initContentView(View view) {
        // The inherited views used below come from MyProfileContent, so its setup runs first.
        super.initContentView(view);
        contactView = findViewById(IdRes.nd_uin_layout);
        contactView.setOnClickListener(new UinClickListener(this));

        actionButton.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        helpView.setOnClickListener(null);

        hiddenDivider.setVisibility(View.VISIBLE);
        inviteDivider.setVisibility(View.GONE);
        hiddenButton.setVisibility(View.GONE);

        // These reused views get new roles: addFriendButton opens the user's app list and
        // hiddenDivider opens the user's profile.
        addFriendButton.setOnClickListener(new FriendAppsClickListener(this));
        hiddenDivider.setOnClickListener(new DetailClickListener(this));

        nameView.setHint(StringRes.nd_label_hint_nickname);
        scoreView.setHint(StringRes.nd_label_hint_nickname);
    }
    
    final void showUserName() {
        // Called by UserInfoCallback right after it stores a non-null userInfo.
        nameView.setText(this.userInfo.getUserName());
    }
    
    private void fetchUserInfo() {
        // The callback is registered with the frame and the loading view is shown before the
        // request. UserInfoCallback hides the loading view again whatever the status.
        SessionManager manager = SessionManager.getInstance();
        UserInfoCallback callback = new UserInfoCallback(this);
        addCallback(callback);
        showLoading(true);
        manager.requestInfo(5, uin, super.getContext(), callback);
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        // Arguments are read and the profile is loaded only on a new visit.
        if (newVisit) {
            readUinArgument();
            loadProfile();
        }
    }
}
