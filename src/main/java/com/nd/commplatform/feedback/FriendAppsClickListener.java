/*
 * Click handler on the user info page that opens the app list of the loaded user, passing its uin
 * and nickname. It does nothing before the user info loads.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class FriendAppsClickListener implements View.OnClickListener {
    final UserInfoPage page;

    FriendAppsClickListener(UserInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.userInfo != null) {
            FriendAppListPage.openFriendApps(page.userInfo.getUin(), page.userInfo.getNickName());
        }
    }
}
