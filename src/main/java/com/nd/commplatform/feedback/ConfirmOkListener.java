/*
 * Answers the OK button of a page's JavaScript confirm dialog by confirming the held result, so
 * the page's confirm returns true.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmOkListener implements
		android.content.DialogInterface.OnClickListener {
	final ChromeClient outer;
	final JsResult result;
	
	ConfirmOkListener(ChromeClient outer, JsResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onClick(
			DialogInterface dialog, int which) {
		result.confirm();
	}
	
}
