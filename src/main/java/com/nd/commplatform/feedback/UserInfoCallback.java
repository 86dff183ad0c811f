/*
 * Handles the user info result. It hides loading and shows a toast for any nonzero status. If info
 * came back, it stores the info on the page, retitles the page with the nickname, loads the icon
 * by uin and checksum, and shows the user name. A non-null info is applied even when the status is
 * nonzero.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback extends NdCallbackListener {
    final UserInfoPage page;

    UserInfoCallback(UserInfoPage page_) {
        page = page_;
    }

    public void onUserInfo(int status, NdUserInfo info) {
        page.showLoading(false);
        if (status != 0) {
            ToastUtil.showError(this, page.nameView.getContext(), status);
        }

        if (info != null) {
            page.userInfo = info;
            page.title = info.getNickName();
            page.refreshTitle();
            page.loadIcon(info.getUin(), info.getCheckSum());
            page.showUserName();
        }
    }

    @Override
    public void callback(int status, Object result) {
        onUserInfo(status, (NdUserInfo) result);
    }
}
