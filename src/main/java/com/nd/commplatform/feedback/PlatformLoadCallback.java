/*
 * Continues fetchPlatforms once SessionManager.register answers: it hides loading, then on code 0
 * loads the account list, otherwise shows an error for the code.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class PlatformLoadCallback extends NdCallbackListener {
	final AccountLoginView outer;
	PlatformLoadCallback(AccountLoginView loginView){
		this.outer =loginView;		
	}
	@Override
	public void callback(int code,Object result) {
		outer.showLoading(false);
		if (code == 0) {
			outer.loadAccountList();
		} else {
			ToastUtil.showError(this,outer.getContext(),
					code);
		}
	}
}
