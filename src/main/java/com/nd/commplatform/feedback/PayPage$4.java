package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Cancel button of the confirm dialog; closes it without paying.
 */
final class PayPage$4 implements OnClickListener {

	PayPage$4(PayPage page) {
		this.page = page;
	}
	
    final PayPage page;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
