package com.nd.commplatform.feedback;

/**
 * Told when a platform activity finishes.
 */
public abstract class OrientationConfig$FinishCallback {

    public abstract void onFinish();
}
