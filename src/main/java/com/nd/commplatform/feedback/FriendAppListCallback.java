/*
 * Takes the result of the friend app list request, casts it to an NdPageList and hands it, with
 * this callback as the source, to the app list page's paging helper. A null result is passed on as
 * null.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class FriendAppListCallback extends NdCallbackListener {
    final FriendAppListPage page;

    FriendAppListCallback(FriendAppListPage page) {
        this.page = page;
    }

    public void onPage(int status, NdPageList pageList) {
        page.listHelper.onPageLoaded(this, status, pageList);
    }

    @Override
    public void callback(int status, Object feedback) {
        onPage(status, (NdPageList)feedback);
    }
}
