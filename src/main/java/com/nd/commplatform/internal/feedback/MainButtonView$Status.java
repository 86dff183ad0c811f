package com.nd.commplatform.internal.feedback;

/**
 * NORMAL at rest, TOUCH while pressed, TIP while a tip is open, BACK while the button bar is open.
 */
public enum MainButtonView$Status {
	NORMAL, TOUCH, TIP, BACK
}
