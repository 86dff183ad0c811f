/*
 * Click handler for the user info page that opens the shown user's profile; it does nothing until
 * that page's user info has loaded.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final UserInfoPage page;

    DetailClickListener(UserInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.userInfo != null) {
            UserProfileContent.openProfile(page.userInfo.getUin());
        }
    }
}
