/*
 * Completion callback for one StrangerList page. It casts the result to NdPageList, normalises
 * nicknames via owner.resolveNames and forwards the page, itself and the code to the owner's
 * loader.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class StrangerListener extends NdCallbackListener {

	StrangerListener(StrangerList owner) {
		this.owner = owner;
	}
	
    public void onPageLoaded(int code, NdPageList list) {
        owner.loader.onPageLoaded(this, code, owner.resolveNames(list));
    }

    final StrangerList owner;

	@Override
	public void callback(int code, Object result) {
		onPageLoaded(code, (NdPageList)result);
	}
}
