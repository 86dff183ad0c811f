package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;

/**
 * Short messages on screen.
 */
public class ToastUtil {

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** A failed request: the server's message when the listener has one, else the code. */
	public static void showError(NdCallbackListener listener, Context context, int code) {
		String text = listener == null ? null : listener.getResult();
		if (TextUtils.isEmpty(text)) {
			text = context.getString(StringRes.error_code_format, code);
		}
		show(context, text);
	}

	/** The server's message when the listener has one, else the text resId. */
	public static void showToastForListener(NdCallbackListener listener, Context context, int resId) {
		String text = listener == null ? null : listener.getResult();
		if (TextUtils.isEmpty(text)) {
			text = context.getString(resId);
		}
		show(context, text);
	}

	public static void showLoginSuccessToast(Context context) {
		show(context, StringRes.login_success);
	}
}
