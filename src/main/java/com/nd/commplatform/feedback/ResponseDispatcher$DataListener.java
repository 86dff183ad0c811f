/*
 * ResponseDispatcher.fireData calls this after a 200 answer, always with code 0.
 */
package com.nd.commplatform.feedback;

public interface ResponseDispatcher$DataListener {
	void onResult(int requestId, int code);
}
