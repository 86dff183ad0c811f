/*
 * Handles the security result for BindPhoneManager.ensureBound: it clears the loading indicator of
 * any page stored by ensureBoundFrom, marks the check done on code 0 and decides whether to open
 * the bind page. When binding is required and BindPhoneState.shouldPrompt allows it, prompting is
 * switched off before the page opens, so a later call does not prompt again; when binding is not
 * required, prompting is enabled again.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;

final class BindPhoneManager$EnsureBoundHandler extends NdCallbackListener {

	BindPhoneManager$EnsureBoundHandler(Context context, BindPhoneManager$CheckCallback listener) {
		this.context = context;
		this.listener = listener;
	}
	
    final Context context;
    final BindPhoneManager$CheckCallback listener;
    
	@Override
	public void callback(int responseCode, Object data) {
		onBindResult(responseCode, (BindInfo) data);
	}

	public void onBindResult(int responseCode, BindInfo result) {
		// The static page is nulled after use so it is not held past this one result.
		if (null != BindPhoneManager.loadingPage) {
			BindPhoneManager.loadingPage.showLoading(false);
			BindPhoneManager.loadingPage = null;
		}

		Log.d("bindPhone", "responseCode is " + responseCode);
		switch (responseCode) {
		case 0: {
			BindPhoneManager.checked = true;
			if (null != result) {
				BindPhoneManager.token = result.getToken();
				if (result.isBindRequired()) {
					if (BindPhoneState.shouldPrompt()) {
						BindPhoneManager.disableBind(context);
						BindPhoneManager.verified = result.isVerified();
						BindPhoneManager.maskedPhone = result.getMaskedPhone();
						if (BindPhoneManager.showBindPage) {
							// This path returns without calling onFinished on the listener; every
							// other path reaches an onFinished call.
							BindPhoneLauncher.show(
									context,
									null);
							return;
						}
						listener.onFinished();
						return;
					}
				} else {
					BindPhoneState.setPromptEnabled(context, true);
				}
			}
			break;
		}
		default:
			break;
		}
		listener.onFinished();

	}
}
