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
		NdCallbackListener callback = new LoginFinishedCallback(outer);
		outer.addCallback(2, callback, true);
		outer.showLoading(true);
		SessionManager.getInstance().register(name, password, outer.rememberCheck.isChecked(),
				outer.getContext(), callback);
	}
}
