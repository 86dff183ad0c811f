/*
 * Posts act 1134 with four named parameters, Property, Value, Type and Name. There is no
 * parseResponse override.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1134: A search by name.
 */
public class SearchByNameRequest extends BaseRequest {
	public void execute(int property, String value, int type, String name, Context context,
			NdCallbackListener listener) {
		post(1134, context, listener, "Property", property, "Value", value, "Type", type, "Name", name);
	}
}
