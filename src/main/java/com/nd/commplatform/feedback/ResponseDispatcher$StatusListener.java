/*
 * fireStatus calls this with any HTTP status other than 200.
 */
package com.nd.commplatform.feedback;

public interface ResponseDispatcher$StatusListener {
	void onStatus(int requestId, int status);
}
