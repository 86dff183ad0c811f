/*
 * Receives the user info load started by the page: it hides loading, then fills the form on event
 * 0, or shows an error toast for any other event.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoLoadListener extends NdCallbackListener {

	public UserInfoLoadListener(final UserInfoEditContent owner) {
		this.owner = owner;
	}

	final UserInfoEditContent owner;

	@Override
	public void callback(int event, Object result) {
		onUserInfoResult(event,(NdUserInfo) result);
	}

	public void onUserInfoResult(int event, NdUserInfo info) {
		owner.showLoading(false);
		if (event == 0) {
			owner.fillUserInfo(info);
		} else {
			ToastUtil.showError(this, owner.getContext(), event );
		}
	}

}
