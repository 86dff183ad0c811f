/*
 * Click handler on the uin row of the user info page. It opens the profile for the page's uin once
 * one has been read and does nothing while uin is null.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class UinClickListener implements View.OnClickListener {
    final UserInfoPage page;

    UinClickListener(UserInfoPage page_) {
        page = page_;
    }

    @Override
    public void onClick(View v) {
        if (page.uin != null) {
            UserProfileContent.openProfile(page.uin);
        }
    }
}
