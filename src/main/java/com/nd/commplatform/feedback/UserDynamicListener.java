/*
 * Completion callback for one UserDynamicList page. It stamps the entries with the owner's stored
 * sender via fillSenderInfo, converts them with DynamicHelper.toItemList using the list view's
 * context, and passes them to the owner's loader with itself and the code.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class UserDynamicListener extends NdCallbackListener {
    UserDynamicListener(UserDynamicList owner) {
        this.owner = owner;
    }

    public void onPageLoaded(int code, NdPageList list) {
        // Must run before toItemList, so the converted items carry the stored uin, name and
        // checksum.
        owner.fillSenderInfo(list);
        owner.loader.onPageLoaded(this, code, DynamicHelper.toItemList(list, owner.listView.getContext()));
    }

    final UserDynamicList owner;

    @Override
    public void callback(int code, Object data) {
        onPageLoaded(code, (NdPageList) data);
    }
}
