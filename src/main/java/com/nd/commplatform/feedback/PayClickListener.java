package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Pay button of VirtualPayPanel: asks for the pay password when the user has one, otherwise lets
 * the user set it first.
 */
final class PayClickListener implements View.OnClickListener {

	final VirtualPayPanel panel;

	PayClickListener(VirtualPayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (SessionManager.getInstance().isPayPasswordSet()) {
			panel.showConfirmDialog();
		} else {
			panel.showInputDialog();
		}
	}

}
