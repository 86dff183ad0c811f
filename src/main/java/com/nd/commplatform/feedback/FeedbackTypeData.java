package com.nd.commplatform.feedback;

/**
 * The key of the cached feedback types' version.
 */
public class FeedbackTypeData {
	String key;

	public String getKey() {
		return key;
	}
}
