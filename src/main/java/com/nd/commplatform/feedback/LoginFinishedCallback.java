package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The answer to a login from the account forms (log in, register): on success the phone binding
 * is checked and the panel closes, which hands the login to the game; else the error is shown.
 */
final class LoginFinishedCallback extends NdCallbackListener {
	final NdFrameInnerContent outer;

	LoginFinishedCallback(NdFrameInnerContent page) {
		this.outer = page;
	}

	@Override
	public void callback(int code, Object result) {
		outer.showLoading(false);
		if (code == 0) {
			BindPhoneManager.ensureBoundFrom(outer, new BindPhoneManager$CheckCallback() {
				@Override
				public void onFinished() {
					ToastUtil.showLoginSuccessToast(outer.getContext());
					ServiceManager.getInstance().startNotificationService();
					MessageCenter.close();
				}
			});
		} else {
			ToastUtil.showError(this, outer.getContext(), code);
		}
	}
}
