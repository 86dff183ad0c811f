package com.nd.commplatform.feedback;

import android.util.Log;

import com.nd.commplatform.NdCallbackListener;

/**
 * Result of the pay password check (PasswordRequest.request). On code 0 it submits the payment.
 * Unlike PayPage$AccountPasswordOkListener$CheckCallback, it does not mark the password verified.
 */
final class PayPage$PayPasswordOkListener$CheckCallback extends NdCallbackListener {

	PayPage$PayPasswordOkListener$CheckCallback(PayPage$PayPasswordOkListener outer) {
        this.outer = outer;
    }

    final PayPage$PayPasswordOkListener outer;
    
    @Override
    public void callback(int responseCode, Object data) {
        outer.page.showLoading(false);
        Log.d("MainActivity", ";responseCode="
                + String.valueOf(responseCode));
        if (responseCode == 0) {

            outer.page.submitPayment();
        } else {
            ToastUtil.showError(this, outer.page.getContext(),
                    responseCode);
        }
    }
}
