/*
 * Static entry points for phone-binding state, which they share with the two handler classes
 * through package-visible static fields. checkBindStatus sends the security request at most once
 * until setBindChecked(false) clears the flag. ensureBound skips the request only when
 * BindPhoneState reports the account bound, and shows loading UI otherwise. Both pass a handler to
 * SessionManager.requestSecurity, and the handler fills token, verified and maskedPhone when the
 * result arrives.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class BindPhoneManager {

    /** 保存顶层页面，用进度条显示类使用. */
    static NdFrameInnerContent loadingPage;

    static String maskedPhone = null;

    static boolean verified = false;

    /**
     * Set by checkBindStatus before it sends the request and by EnsureBoundHandler on a code-0
     * result; while true, checkBindStatus finishes at once.
     */
    static boolean checked = false;

    /**
     * When false, EnsureBoundHandler calls onFinished instead of opening the bind page.
     */
    static boolean showBindPage = true;

    static String token = null;

    public static String getToken() {
        return token;
    }

    public static String getMaskedPhone() {
        return maskedPhone;
    }

    public static void setBindChecked(boolean checked) {
        BindPhoneManager.checked = checked;
    }

    public static boolean isBound() {
        return BindPhoneState.isBound();
    }

    public static void checkBindStatus(Context context, BindPhoneManager$QueryCallback listener) {
        if (checked) {
            listener.onFinished();
            return;
        }
        // Set before the request is sent, so a second call while the first is still pending
        // finishes at once even though the token is not filled yet.
        checked = true;

        BindPhoneState.load(context);

        NdCallbackListener callback = new BindPhoneManager$CheckStatusHandler(context, listener);
        SessionManager.getInstance().requestSecurity(context, callback);
    }

    public static void enableBind(Context context) {
        BindPhoneState.setPromptEnabled(context, true);
    }

    static void disableBind(Context context) {
        BindPhoneState.setPromptEnabled(context, false);
    }

    public static void resetBind(Context context) {
        BindPhoneState.reset(context);
    }

    public static void ensureBound(Context context, BindPhoneManager$CheckCallback listener) {

        // Loads the stored state first so that isBound reflects it before deciding whether a
        // request is needed.
        BindPhoneState.load(context);
        if (BindPhoneState.isBound()) {
            listener.onFinished();
            return;
        }

        // 显示正在查询绑定信息
        if (null != loadingPage) {
            loadingPage.showLoading(true);
        }

        MessageCenter.showProgress();

        NdCallbackListener callback = new BindPhoneManager$EnsureBoundHandler(context, listener);
        SessionManager.getInstance().requestSecurity(context, callback);
    }

    /**
     * Keeps the page so BindPhoneManager$EnsureBoundHandler can clear its loading indicator.
     */
    public static void ensureBoundFrom(NdFrameInnerContent page, BindPhoneManager$CheckCallback listener) {
        loadingPage = page;
        // page must be non-null, because getContext is called on it.
        ensureBound(loadingPage.getContext(), listener);
    }
}
