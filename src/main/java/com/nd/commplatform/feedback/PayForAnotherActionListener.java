package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;

/**
 * Send button of PayForAnotherPage: sends the request with the message to the chosen friend, then
 * returns to the pay page.
 */
final class PayForAnotherActionListener implements View.OnClickListener {

	final PayForAnotherPage page;

	PayForAnotherActionListener(PayForAnotherPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		NdCallbackListener callback = new NdCallbackListener() {
			@Override
			public void callback(int code, Object value) {
				page.showLoading(false);
				if (code == 0) {
					ToastUtil.show(page.getContext(), StringRes.payForAnotherSent);
					MessageCenter.backTo(1206);
				} else {
					ToastUtil.showError(this, page.getContext(), code);
				}
			}
		};
		page.addCallback(1, callback, true);
		page.showLoading(true);
		SessionManager.getInstance().payForAnother(PayForAnotherPage.accessBuildRequest(page,
				page.messageInput.getText().toString()), page.getContext(), callback);
	}

}
