/*
 * Takes a friend list page result and rewrites each entry's nickname through FriendListPage's name
 * filler. It then hands the page list, with this callback as the source, to the friend list page's
 * paging helper.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class FriendListCallback extends NdCallbackListener {
    final FriendListPage page;

    FriendListCallback(FriendListPage page) {
        this.page = page;
    }

    public void onPage(int status, NdPageList pageList) {
        page.listHelper.onPageLoaded(this, status,
                FriendListPage.fillFriendInfoHelper(page, pageList));
    }

    @Override
    public void callback(int status, Object feedback) {
        onPage(status, (NdPageList) feedback);
    }
}
