/*
 * Completion callback for one SearchResultList page. It casts the result to NdPageList, normalises
 * nicknames with owner.resolveNames and passes the page to the owner's loader with itself and the
 * code.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class SearchResultListener extends NdCallbackListener {

	SearchResultListener(SearchResultList owner) {
		this.owner = owner;
	}
	
    public void onPageLoaded(int code, NdPageList list) {
        owner.loader.onPageLoaded(this, code, owner.resolveNames(list));
    }

    final SearchResultList owner;

	@Override
	public void callback(int code, Object result) {
		onPageLoaded(code, (NdPageList)result);
	}
}
