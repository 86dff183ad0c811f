/*
 * Keeps every listener kind in one list. On each fire call it walks a copy of that list and picks,
 * by instanceof, the listeners of the matching interface, in the order they were added.
 * SdkHttpClient calls the fire methods on the main thread once a request ends.
 */
package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one client's events to the listeners of a request: data (onResult and onComplete),
 * status (an HTTP status other than 200) and error (a transport failure).
 */
public class ResponseDispatcher {
	/**
	 * Holds all four listener kinds together, so a listener added twice is called twice.
	 */
	private final List listeners = new ArrayList();

	public void addListener(ResponseDispatcher$DataListener listener) {
		listeners.add(listener);
	}

	public void addListener(ResponseDispatcher$StatusListener listener) {
		listeners.add(listener);
	}

	public void addListener(ResponseDispatcher$ErrorListener listener) {
		listeners.add(listener);
	}

	public void setCompleteListener(ResponseDispatcher$CompleteListener listener) {
		listeners.add(listener);
	}

	/**
	 * This adds, like addListener, so an earlier status listener stays and is also called.
	 */
	public void setStatusListener(ResponseDispatcher$StatusListener listener) {
		listeners.add(listener);
	}

	public void setErrorListener(ResponseDispatcher$ErrorListener listener) {
		listeners.add(listener);
	}

	/**
	 * Walking a copy lets a listener add listeners while the event is delivered. A listener that
	 * implements both DataListener and CompleteListener gets only onResult, because of the
	 * else-if.
	 */
	void fireData(int requestId, int bodySize) {
		for (Object listener : new ArrayList(listeners)) {
			if (listener instanceof ResponseDispatcher$DataListener) {
				((ResponseDispatcher$DataListener) listener).onResult(requestId, 0);
			} else if (listener instanceof ResponseDispatcher$CompleteListener) {
				((ResponseDispatcher$CompleteListener) listener).onComplete(requestId, bodySize);
			}
		}
	}

	void fireStatus(int requestId, int status) {
		for (Object listener : new ArrayList(listeners)) {
			if (listener instanceof ResponseDispatcher$StatusListener) {
				((ResponseDispatcher$StatusListener) listener).onStatus(requestId, status);
			}
		}
	}

	void fireError(int requestId, int error, Exception e) {
		for (Object listener : new ArrayList(listeners)) {
			if (listener instanceof ResponseDispatcher$ErrorListener) {
				((ResponseDispatcher$ErrorListener) listener).onError(requestId, error, e);
			}
		}
	}
}
