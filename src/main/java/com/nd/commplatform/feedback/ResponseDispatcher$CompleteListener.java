/*
 * Gets the response body's byte count from ResponseDispatcher.fireData.
 */
package com.nd.commplatform.feedback;

public interface ResponseDispatcher$CompleteListener {
	void onComplete(int requestId, int bodySize);
}
