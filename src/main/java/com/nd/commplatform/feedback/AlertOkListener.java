/*
 * Answers the OK button of a page's JavaScript alert dialog by confirming the held result, so the
 * page's script can continue.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class AlertOkListener implements DialogInterface.OnClickListener {
	final ChromeClient outer;
	final JsResult result;

	AlertOkListener(ChromeClient chromeClient, JsResult result) {
		this.outer = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
	
}
