package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The two-field page's submit button: the page closes.
 */
final class EditPairCloseListener implements View.OnClickListener {
	final EditPairContent outer;

	EditPairCloseListener(EditPairContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		MessageCenter.goBack(null);
	}
}
