/*
 * Handles the payment result: it restores the back button and title, hides loading and caches the
 * returned balance, then records the outcome and, on failure, shows an alert that the user must
 * close with OK.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.nd.commplatform.NdCallbackListener;

final class PayPage$PayResultCallback extends NdCallbackListener {

    PayPage$PayResultCallback(PayPage page) {
        this.page = page;
    }
	
	@Override
	public void callback(int responseCode, Object data) {
		onResult(responseCode, (Double) data);
	}

	public void onResult(int responseCode, Double balance) {
        page.showBackButton = true;
        page.refreshTitle();

        page.showLoading(false);
        CurrencyHelper.getInstance().setBalance(balance);
        
        if (responseCode == 0) {
            // Inside PayHelper's flow the outcome goes to the flow; outside it,
            // PendingCallbackStore key 2 keeps it for the game, with 0 on success and -18003 on
            // any failure.
            if (PayHelper.isActive()) {
                PayHelper.setResult(0);
            } else {
                PendingCallbackStore.save(2, responseCode);
            }
            MessageCenter.sendMessage(1203, null);
        } else {
            if (PayHelper.isActive()) {
                PayHelper.setResult(-2);
            } else {
                PendingCallbackStore.save(2, -18003);
            }
            String message = getResult();
            // The message from getResult wins; only when it is empty does the code pick the text,
            // for example -4003 gives payError4003 and any unlisted code gives payFailed.
            if (TextUtils.isEmpty(message)) {
                if (responseCode == -4003) {
                    message = page.getContext().getString(StringRes.payError4003);
                } else if (responseCode == -23002) {
                    message = page.getContext().getString(StringRes.payError23002);
                } else {
                    message = page.getContext().getString(StringRes.payFailed);
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
            builder.setMessage(message);
            builder.setPositiveButton(StringRes.ok, new PayPage$PayResultCallback$FailureOkListener(this));
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }
        
        // The callback under key 2 is removed from the page on both the success and the failure
        // path.
        page.removeCallback(2);
	}
	
    final PayPage page;
    
}
