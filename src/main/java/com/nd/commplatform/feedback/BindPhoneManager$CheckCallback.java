package com.nd.commplatform.feedback;

/**
 * Told when BindPhoneManager.ensureBound is done (not when it opened the binding page instead).
 */
public abstract class BindPhoneManager$CheckCallback {
	public abstract void onFinished();
}
