package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdLoginConfig;

/**
 * The login button of the form (the password field's done key clicks it too): logs in with the
 * typed account and password. The mask stands for the password saved for that account. The
 * remember box asks to keep the password and log in by itself next time. On success the phone
 * binding is checked and the panel closes, which hands the login to the game.
 */
final class LoginClickListener implements View.OnClickListener {
	final AccountLoginView outer;

	LoginClickListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public void onClick(View view) {
		String account = outer.accountInput.getText().toString().trim();
		String password = outer.passwordInput.getText().toString();
		if (!outer.validateInput(account, password)) {
			return;
		}
		if ("********".equals(password)) {
			AccountRecord record = AccountStore.getInstance(outer.getContext()).findAccount(account);
			if (record != null && record.getSavedPassword() != null) {
				password = record.getSavedPassword();
			}
		}
		boolean remember = outer.rememberCheckBox.isChecked();
		NdLoginConfig config = new NdLoginConfig();
		config.setAccount(account);
		config.setPassword(password);
		config.setAutoLogin(remember);
		config.setRemember(remember);

		NdCallbackListener callback = new LoginFinishedCallback(outer);
		outer.addCallback(3, callback, true);
		outer.showLoading(true);
		SessionManager.getInstance().login(config, outer.getContext(), callback, null);
	}
}
