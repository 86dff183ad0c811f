package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class StrangerListener extends NdCallbackListener {

	StrangerListener(StrangerList owner) {
		this.owner = owner;
	}
	
    /**
     * Nicknames are reformatted before the page is handed to the loader.
     */
    public void onPageLoaded(int index, NdPageList list) {
        owner.loader.onPageLoaded(this, index, owner.resolveNames(list));
    }

    final StrangerList owner;

	@Override
	public void callback(int arg0, Object arg1) {
		onPageLoaded(arg0, (NdPageList)arg1);
	}
}
