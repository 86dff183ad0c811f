/*
 * Result of the account password check that PayPage$AccountPasswordOkListener starts: it hides the
 * loading view, and on code 0 marks the password verified in the session before submitting the
 * payment; any other code shows an error toast.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class PayPage$AccountPasswordOkListener$CheckCallback extends NdCallbackListener {

    PayPage$AccountPasswordOkListener$CheckCallback(PayPage$AccountPasswordOkListener outer) {
        this.outer = outer;
    }

    final PayPage$AccountPasswordOkListener outer;

    @Override
    public void callback(int responseCode, Object data) {
        outer.page.showLoading(false);
        if (responseCode == 0) {

            SessionManager.getInstance().setPasswordVerified(true);
            outer.page.submitPayment();
        } else {
            ToastUtil.showError(this, outer.page.getContext(), responseCode);
        }
    }

}
