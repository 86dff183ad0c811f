package com.nd.commplatform.feedback;

import android.util.Log;

import com.nd.commplatform.NdCallbackListener;

/**
 * Result of the pay password check (PasswordRequest.request). On code 0 it submits the payment. Unlike PayPage$1$1, it
 * does not mark the password verified.
 */
final class PayPage$3$1 extends NdCallbackListener {

	PayPage$3$1(PayPage$3 outer) {
        this.outer = outer;
    }

    final PayPage$3 outer;
    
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
