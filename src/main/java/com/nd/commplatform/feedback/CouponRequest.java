/*
 * Sends act 1164 with no fields, leaving the answer to BaseRequest's own parsing, since
 * parseResponse is not overridden.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1164: The user's coupons.
 */
public class CouponRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1164, context, listener);
	}
}
