/*
 * Sends act 1153 with a single prepared string under the key Param.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1153: A web pay request.
 */
public class PayRequest extends BaseRequest {
	public void execute(String param, Context context, NdCallbackListener listener) {
		post(1153, context, listener, "Param", param);
	}
}
