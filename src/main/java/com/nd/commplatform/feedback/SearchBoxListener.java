/*
 * Completion callback for one StrangerSearchPage page request. It casts the result to NdPageList,
 * runs owner.fillUserInfo on it and passes the result to the owner's listHelper along with itself
 * and the code.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class SearchBoxListener extends NdCallbackListener {

	SearchBoxListener(StrangerSearchPage owner) {
		this.owner = owner;
	}
	
    public void onPageLoaded(int code, NdPageList list) {
        owner.listHelper.onPageLoaded(this, code, owner.fillUserInfo(list));
    }

    final StrangerSearchPage owner;

	@Override
	public void callback(int code, Object result) {
		onPageLoaded(code, (NdPageList)result);
	}
}
