/*
 * Receives the result of the security request started by BindPhoneManager.checkBindStatus. On
 * response code 0 with non-null data it copies the token, the verified flag and the masked phone
 * into BindPhoneManager's static fields and records the bound state, then it calls onFinished on
 * the query callback whatever the code was.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;

final class BindPhoneManager$CheckStatusHandler extends NdCallbackListener {

	BindPhoneManager$CheckStatusHandler(Context context, BindPhoneManager$QueryCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	final Context context;
    final BindPhoneManager$QueryCallback listener;	
    
	@Override
	public void callback(int responseCode, Object data) {
		onBindResult(responseCode, (BindInfo) data);
	}

	public void onBindResult(int responseCode, BindInfo result) {
		Log.d("bindPhone", "responseCode is " + responseCode);
		switch (responseCode) {
		case 0: {
			if (null != result) {
				BindPhoneManager.token = result.getToken();
				BindPhoneManager.verified = result.isVerified();
				BindPhoneManager.maskedPhone = result.getMaskedPhone();
				// Bound is the inverse of bind-required, so an answer saying binding is still
				// required stores false.
				BindPhoneState.setBound(context, !result.isBindRequired());
			}
			break;
		}
		default:
			break;
		}
		listener.onFinished();

	}
}
