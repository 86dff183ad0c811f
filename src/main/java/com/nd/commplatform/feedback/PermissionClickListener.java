package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Clicks of the privacy page: an add-friend option is saved at once; the pay-password switch
 * first asks for a pay password (a new one while none is set, else the current one) and changes
 * only when that step succeeds.
 */
final class PermissionClickListener implements View.OnClickListener {
	final PermissionContent outer;

	PermissionClickListener(PermissionContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		if (view != outer.passwordSwitch) {
			outer.selectPermission(view);
			return;
		}
		// The click has toggled the switch already: it goes back until the dialog's step succeeds.
		outer.passwordSwitch.setChecked(!outer.passwordSwitch.isChecked());
		if (SessionManager.getInstance().isPayPasswordSet() || outer.passwordSwitch.isChecked()) {
			outer.showModifyPasswordDialog();
		} else {
			outer.showInitPasswordDialog();
		}
	}
}
