/*
 * Sends a contact data string as Data under act 1141; success yields the answer's remaining JSON.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1141: Sends contact data.
 */
public class ContactRequest extends BaseRequest {
	public void execute(String data, Context context, NdCallbackListener listener) {
		post(1141, context, listener, "Data", data);
	}
}
