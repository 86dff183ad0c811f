package com.nd.commplatform.feedback;

import android.view.View;

/**
 * OK and cancel of the confirm page: both close it; OK hands the page below a bundle under this
 * page's id with "confirmed" true.
 */
final class ConfirmButtonsClickListener implements View.OnClickListener {
	final ConfirmButtonsContent outer;

	ConfirmButtonsClickListener(ConfirmButtonsContent content) {
		this.outer = content;
	}

	@Override
	public void onClick(View view) {
		ParamBundle result = null;
		if (view == outer.okButton) {
			result = new ParamBundle(outer.pageId);
			result.put("confirmed", Boolean.TRUE);
		}
		MessageCenter.goBack(result);
	}
}
