package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class UserDynamicListener extends NdCallbackListener {
    UserDynamicListener(UserDynamicList owner) {
        this.owner = owner;
    }

    public void onPageLoaded(int pageIndex, NdPageList list) {
        // Sender data is stamped onto the raw list before toItemList, so the items are built with
        // the requested user's name and uin.
        owner.fillSenderInfo(list);
        owner.loader.onPageLoaded(this, pageIndex, DynamicHelper.toItemList(list, owner.listView.getContext()));
    }

    final UserDynamicList owner;

    @Override
    public void callback(int arg0, Object arg1) {
        onPageLoaded(arg0, (NdPageList) arg1);
    }
}
