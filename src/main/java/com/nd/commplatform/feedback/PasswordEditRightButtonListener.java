package com.nd.commplatform.feedback;

import android.text.TextUtils;
import android.view.View;

import com.nd.commplatform.NdCallbackListener;

/**
 * Saves the password page: the old password must be given and the new one be valid (6 to 12
 * letters or digits); the server checks the old one. On success the page closes.
 */
final class PasswordEditRightButtonListener implements View.OnClickListener {
	final PasswordEditContent outer;

	PasswordEditRightButtonListener(PasswordEditContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		String oldPassword = outer.inputOld.getText().toString();
		String newPassword = outer.inputNew.getText().toString();
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtil.show(outer.getContext(), StringRes.passwordEmpty);
			return;
		}
		if (!NameFormatter.isValidPassword(newPassword)) {
			ToastUtil.show(outer.getContext(), StringRes.passwordInvalid);
			return;
		}
		NdCallbackListener callback = new NdCallbackListener() {
			@Override
			public void callback(int code, Object result) {
				outer.showLoading(false);
				if (code == 0) {
					ToastUtil.show(outer.getContext(), StringRes.password_edit_success);
					MessageCenter.goBack(null);
				} else {
					ToastUtil.showError(this, outer.getContext(), code);
				}
			}
		};
		outer.addCallback(1, callback, true);
		outer.showLoading(true);
		SessionManager.getInstance().modifyPassword(SessionManager.getInstance().getUserId(), oldPassword,
				newPassword, true, false, outer.getContext(), callback);
	}
}
