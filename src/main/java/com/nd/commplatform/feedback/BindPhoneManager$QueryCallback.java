package com.nd.commplatform.feedback;

/**
 * Told when BindPhoneManager.checkBindStatus has the binding state, whatever the answer.
 */
public abstract class BindPhoneManager$QueryCallback {
	public abstract void onFinished();
}
