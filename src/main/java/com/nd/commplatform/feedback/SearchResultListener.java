package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class SearchResultListener extends NdCallbackListener {

	SearchResultListener(SearchResultList owner) {
		this.owner = owner;
	}
	
    /**
     * Nicknames are reformatted before the page reaches the loader, so rows bind names that are
     * already formatted.
     */
    public void onPageLoaded(int index, NdPageList list) {
        owner.loader.onPageLoaded(this, index, owner.resolveNames(list));
    }

    final SearchResultList owner;

	@Override
	public void callback(int arg0, Object arg1) {
		onPageLoaded(arg0, (NdPageList)arg1);
	}
}
