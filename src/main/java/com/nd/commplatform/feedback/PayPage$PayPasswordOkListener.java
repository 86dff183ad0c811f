/*
 * Reads the pay password from the confirm dialog and, when it is not empty, sends it for checking;
 * the result reaches PayPage$PayPasswordOkListener$CheckCallback, which submits the payment on
 * success.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;

/**
 * OK handler of the confirm dialog. It rejects only empty input, with no format check, before
 * the pay password check (PasswordRequest.request) runs.
 */
final class PayPage$PayPasswordOkListener implements OnClickListener {

	PayPage$PayPasswordOkListener(PayPage page, EditText inputPassword) {
		this.page = page;
		this.inputPassword = inputPassword;
	}

    final PayPage page;
    final EditText inputPassword;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = inputPassword.getText()
                .toString();
        if (password == null || password.length() == 0) {
            ToastUtil.show(page.getContext(), page.getContext()
                    .getString(StringRes.inputEmpty));
        } else {

            NdCallbackListener callback = new PayPage$PayPasswordOkListener$CheckCallback(this);

            // Loading is hidden, then the callback is registered with the page under key 1, and
            // loading is shown while the request runs.
            page.showLoading(false);
            page.addCallback(1, callback, true);
            
            page.showLoading(true);

            new PasswordRequest().request(password,
                    page.getContext(), callback);

            // The dialog is cancelled right after the request is sent; the result arrives later in
            // the callback.
            dialog.cancel();
        }

    }

}
