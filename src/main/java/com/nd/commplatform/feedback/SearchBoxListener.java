package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class SearchBoxListener extends NdCallbackListener {

	SearchBoxListener(StrangerSearchPage owner) {
		this.owner = owner;
	}
	
    /**
     * Each loaded page is passed through the owner's fillUserInfo first; listHelper receives what
     * fillUserInfo returns.
     */
    public void onPageLoaded(int index, NdPageList list) {
        owner.listHelper.onPageLoaded(this, index, StrangerSearchPage.fillUserInfoHelper(owner, list));
    }

    final StrangerSearchPage owner;

	@Override
	public void callback(int arg0, Object arg1) {
		onPageLoaded(arg0, (NdPageList)arg1);
	}
}
