/*
 * Finishes a message send. It frees callback id 101, which lets the send button work again, and
 * hides the loading view. On status 0 it shows a success toast and goes back; on any other status
 * it shows the error for that status.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class SendCallback extends NdCallbackListener {
    final SendClickListener listener;

    SendCallback(SendClickListener listener_) {
        listener = listener_;
    }

    @Override
    public void callback(int status, Object object) {
        listener.page.removeCallback(101);

        listener.page.showLoading(false);

        if (status == 0) {
            ToastUtil.show(listener.page.getContext(), StringRes.nd_toast_send_success);
            MessageCenter.goBack((ParamBundle) null);
        } else {
            ToastUtil.showError(this, listener.page.getContext(), status);
        }
    }
}
