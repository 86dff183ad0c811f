/*
 * A raw HashMap of request parameters; addParam stores a string value by key.
 */
package com.nd.commplatform.feedback;

import java.util.HashMap;

/**
 * A request's parameters.
 */
public class RequestParams extends HashMap {
	public void addParam(String key, String value) {
		put(key, value);
	}
}
