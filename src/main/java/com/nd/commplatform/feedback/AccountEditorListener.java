/*
 * Handles any editor action on the account field of AccountLoginView by moving focus to its
 * password field and reporting the action as consumed.
 */
package com.nd.commplatform.feedback;

import android.view.KeyEvent;
import android.widget.TextView;

final class AccountEditorListener implements TextView.OnEditorActionListener {
	final AccountLoginView outer;

	AccountEditorListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		outer.passwordInput.requestFocus();
		return true;
	}
}
