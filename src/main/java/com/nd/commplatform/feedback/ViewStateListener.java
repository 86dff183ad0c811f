package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The title bar's right button of the account form: the same as its submit button.
 */
final class ViewStateListener implements View.OnClickListener {
	final AccountBindContent outer;

	ViewStateListener(AccountBindContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		outer.submitButton.performClick();
	}
}
