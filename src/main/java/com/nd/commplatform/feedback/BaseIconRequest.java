package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * The base of the icon and photo requests: the listener and how a result reaches it.
 */
public abstract class BaseIconRequest {
	protected String tag = getClass().getSimpleName();
	protected Context context;
	protected NdCallbackListener listener;

	public BaseIconRequest() {
	}

	/**
	 * Sets the server's message on the listener, then calls it; a null or destroyed listener is
	 * skipped.
	 */
	protected void notifyResult(ResponseData response, int code, Object value) {
		if (listener == null || listener.isDestroy()) {
			return;
		}
		listener.setResult(response == null ? null : response.getMessage());
		listener.callback(code, value);
	}
}
