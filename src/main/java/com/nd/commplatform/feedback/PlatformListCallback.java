/*
 * Receives the platform list requested by fetchAccountList and hides loading. On code 0 it filters
 * the list with PlatformFilter, stores it in accountHistory and draws the icons. On failure it
 * stores an empty Vector, so the null checks in onShow and LocalAccountsCallback no longer refetch
 * it, and shows an error.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;
import java.util.Vector;

final class PlatformListCallback extends NdCallbackListener {
	
	final AccountLoginView outer;
	
	PlatformListCallback(AccountLoginView loginView){
		this.outer=loginView;
	}
	
	@Override
	public void callback(int code,Object result) {
		List platforms=(List) result;
        outer.showLoading(false);
        if (code == 0) {
            outer.accountHistory = platforms;
            PlatformFilter filter = new PlatformFilter(outer.getContext());
            outer.accountHistory =  filter.filter(outer.getContext(), outer.accountHistory);
            outer.showPlatformIcons(outer.accountHistory);
        } else {
        	outer.accountHistory = new Vector();
        	ToastUtil.showError(this,  outer.getContext(),
        			code);
        }
	}
}
