package com.nd.commplatform.feedback;

/**
 * The array resource ids of the platform's pages (R is the one table aapt makes for this package).
 */
public final class ArrayRes {
	public static final int operationTips = R.array.operationTips;
	public static final int panelCategories = R.array.panelCategories;
}
