/*
 * Posts act 1123 with a type, the name of the value to change and its new value, all as given.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1123: Changes one value of the user.
 */
public class ModifyRequest extends BaseRequest {
	public void execute(int type, String valueType, String value, Context context,
			NdCallbackListener listener) {
		post(1123, context, listener, "Type", type, "ValueType", valueType, "Value", value);
	}
}
