/*
 * Posts act 1188 with no named fields and leaves the answer to the base request.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1188: The help entries.
 */
public class HelpRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1188, context, listener);
	}
}
