package com.nd.commplatform.feedback;

/**
 * The dimen resource ids of the platform's pages (R is the one table aapt makes for this package).
 */
public final class DimenRes {
	public static final int platformIconPadding = R.dimen.platformIconPadding;
	public static final int platformIconSize = R.dimen.platformIconSize;
	public static final int platformMargin = R.dimen.platformMargin;
}
