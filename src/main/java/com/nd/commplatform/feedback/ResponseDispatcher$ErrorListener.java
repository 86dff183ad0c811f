/*
 * fireError calls this when the transport fails; SdkHttpClient passes error -1.
 */
package com.nd.commplatform.feedback;

public interface ResponseDispatcher$ErrorListener {
	void onError(int requestId, int error, Exception e);
}
