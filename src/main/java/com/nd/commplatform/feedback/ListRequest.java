package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1130: A list of the given type.
 */
public class ListRequest extends BaseRequest {
	public void execute(int type, Context context, NdCallbackListener listener) {
		post(1130, context, listener, "Type", type);
	}
}
