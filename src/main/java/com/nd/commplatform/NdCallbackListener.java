package com.nd.commplatform;

/**
 * The callback every platform request reports to: code 0 is success. The request layer sets the
 * server's message with setResult before it calls callback, and skips a destroyed listener.
 */
public abstract class NdCallbackListener<T> {

	private boolean isDestroy;

	private String result;

	public abstract void callback(int code, T value);

	public void destroy() {
		isDestroy = true;
	}

	public boolean isDestroy() {
		return isDestroy;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}
}
