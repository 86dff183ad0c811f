package com.nd.commplatform.feedback;

import android.content.DialogInterface;

/**
 * OK button of the pay-failure dialog; it only closes the dialog.
 */
final class PayPage$5$1 implements DialogInterface.OnClickListener {

	PayPage$5$1(PayPage$5 outer) {
		this.outer = outer;
	}
	
	final PayPage$5 outer;
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
