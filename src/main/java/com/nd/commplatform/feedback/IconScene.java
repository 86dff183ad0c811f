package com.nd.commplatform.feedback;

/**
 * Where a loaded icon is shown.
 */
public enum IconScene {
	Exit
}
