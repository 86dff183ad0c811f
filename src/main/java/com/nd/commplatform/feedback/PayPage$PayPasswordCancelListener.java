/*
 * Cancel button of the pay password confirm dialog: it only closes the dialog, so no pay password
 * check runs and nothing is paid.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PayPage$PayPasswordCancelListener implements OnClickListener {

	PayPage$PayPasswordCancelListener(PayPage page) {
		this.page = page;
	}
	
    final PayPage page;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
