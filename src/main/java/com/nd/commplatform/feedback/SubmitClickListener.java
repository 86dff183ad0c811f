package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;

/**
 * The form's submit button: registers the account with the typed name and password and logs it
 * in (the remember box keeps the password for the next automatic login). On success the phone
 * binding is checked and the panel closes, which hands the login to the game.
 */
final class SubmitClickListener implements View.OnClickListener {
	final AccountBindContent outer;

	SubmitClickListener(AccountBindContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		String name = outer.nameInput.getText().toString().trim();
		String password = outer.passwordInput.getText().toString();
		if (!outer.validateInput(password, name, outer.emailInput.getText().toString())) {
			return;
		}
		NdCallbackListener callback = new NdCallbackListener() {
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
		};
		outer.addCallback(2, callback, true);
		outer.showLoading(true);
		SessionManager.getInstance().register(name, password, outer.rememberCheck.isChecked(),
				outer.getContext(), callback);
	}
}
