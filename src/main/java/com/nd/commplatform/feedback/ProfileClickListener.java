package com.nd.commplatform.feedback;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    final UserInfoPage page;

    ProfileClickListener(UserInfoPage page_) {
        page = page_;
    }

    @Override
    public void onClick(View arg0) {
        // Does nothing until UserInfoCallback has stored the loaded user info.
        if (page.userInfo != null) {
            DeviceInfo.show(page.userInfo.getUin());
        }
    }
}
