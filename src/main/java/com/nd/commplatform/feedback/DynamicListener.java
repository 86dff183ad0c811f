/*
 * Completion callback for one DynamicList page request. It fills friend data into the page with
 * fillDynamicInfo, converts it with DynamicHelper.toItemList and hands the items to the owner's
 * loader, passing itself and the code.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class DynamicListener extends NdCallbackListener {

    DynamicListener(DynamicList owner) {
        this.owner = owner;
    }

    public void onPageLoaded(int pageIndex, NdPageList list) {
        DynamicList.fillDynamicInfo(list);
        owner.loader.onPageLoaded(this, pageIndex, DynamicHelper.toItemList(list, owner.listView.getContext()));
    }

    final DynamicList owner;

	@Override
	public void callback(int code, Object result) {
		// The code is forwarded as the page index; a result that is not an NdPageList throws
		// ClassCastException here.
		onPageLoaded(code, (NdPageList)result);
	}
}
