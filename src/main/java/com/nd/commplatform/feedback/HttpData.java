package com.nd.commplatform.feedback;

/**
 * Receives the body of one answer; SdkHttpClient fills it before the data event.
 */
public class HttpData {
	byte[] data;

	public byte[] getData() {
		return data;
	}
}
