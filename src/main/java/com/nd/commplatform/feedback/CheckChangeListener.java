package com.nd.commplatform.feedback;

import android.widget.CompoundButton;

/**
 * The account form's remember box: the choice goes to the stored login at once (off forgets the
 * kept password).
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AccountBindContent outer;

	CheckChangeListener(AccountBindContent content) {
		this.outer = content;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SessionManager.getInstance().setRememberAccount(isChecked, outer.getContext());
	}
}
