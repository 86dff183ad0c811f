/*
 * Treats any editor action on the password field as a click on the view's registerButton and
 * consumes the action.
 */
package com.nd.commplatform.feedback;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordEditorListener implements TextView.OnEditorActionListener {
	final AccountLoginView outer;

	PasswordEditorListener(AccountLoginView loginView) {
		this.outer = loginView;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		outer.registerButton.performClick();
		return true;
	}
}
