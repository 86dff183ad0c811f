/*
 * OK button of the failed-payment alert shown by PayPage$PayResultCallback: it only closes the
 * alert, leaving the page unchanged.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class PayPage$PayResultCallback$FailureOkListener implements DialogInterface.OnClickListener {

	PayPage$PayResultCallback$FailureOkListener(PayPage$PayResultCallback outer) {
		this.outer = outer;
	}
	
	final PayPage$PayResultCallback outer;
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
