/*
 * OK handler of the account password dialog: it validates the typed password, then starts the
 * account check, whose result reaches PayPage$AccountPasswordOkListener$CheckCallback.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;

final class PayPage$AccountPasswordOkListener implements OnClickListener {

	PayPage$AccountPasswordOkListener(PayPage page, EditText inputPassword) {
		this.page = page;
		this.inputPassword = inputPassword;
	}

    final PayPage page;
    final EditText inputPassword;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = inputPassword.getText().toString();
        // Empty input, or a password that NameFormatter.isValidPassword rejects, only shows a
        // toast, and no check is sent.
        if (password == null || password.length() == 0) {
            ToastUtil.show(page.getContext(), page.getContext()
                    .getString(StringRes.inputEmpty));
        } else if (!NameFormatter.isValidPassword(password)) {
            ToastUtil.show(page.getContext(), 
                    StringRes.passwordInvalid);
        } else {

            NdCallbackListener callback = new PayPage$AccountPasswordOkListener$CheckCallback(this);

            // Loading is hidden first, then the callback is registered with the page under key 1,
            // and loading is shown again while the check runs.
            page.showLoading(false);
            page.addCallback(1, callback, true);

            page.showLoading(true);

            SessionManager.getInstance().checkAccount(null, password,
                    page.getContext(), callback);

            // The dialog is cancelled only after the check has been sent.
            dialog.cancel();
        }

    }

}
