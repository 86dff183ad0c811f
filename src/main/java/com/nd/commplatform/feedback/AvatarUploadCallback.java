/*
 * Receives the avatar upload result and always hides loading first. On event 0 it sets bit 1 of
 * the pending user-info flags, clears the held bitmap, shows a success toast and stores the
 * returned URL in the cached user info, if there is one. Any other event shows an error toast.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

final class AvatarUploadCallback extends NdCallbackListener {

	public AvatarUploadCallback(final UserInfoEditContent owner) {
		this.owner = owner;
	}

	final UserInfoEditContent owner;

	@Override
	public void callback(int event, Object result) {
		onUploadResult(event, (String) result);
	}

	public void onUploadResult(int event, String url) {
		owner.showLoading(false);
		if (event == 0) {
			PendingCallbackStore.pendingUserInfoChange |= 1;
			owner.avatarBitmap = null;
			ToastUtil.show(owner.getContext(), StringRes.uploadIconSuccess);
			NdUserInfo userInfo = CurrencyHelper.getInstance().getUserInfo();
			if (userInfo != null) {
				userInfo.setIconUrl(url);
			}
		} else {
			ToastUtil.showError(this, owner.getContext(), event);
		}

	}

}
