package com.nd.commplatform.feedback;

import android.content.Context;

/**
 * Builds request and page addresses from UrlConfig. init reads the setting again unless the
 * debug addresses from debugUrl.xml are in force.
 */
public class UrlBuilder {
	private static final UrlBuilder instance = new UrlBuilder();
	private static boolean loaded = true;
	private static boolean debug;

	public static UrlBuilder getInstance() {
		return instance;
	}

	/** The address a request with this act id is posted to. */
	public String buildUrl(int act, String base) {
		return base + "?Act=" + act;
	}

	/**
	 * A page address of the given kind (-1 web recharge, -2 custom virtual pay, -3 virtual pay,
	 * -4 generic, -5 BBS), without query. A relative address is taken from the server's root.
	 */
	public static String build(int kind, String base) {
		if (base == null) {
			return UrlConfig.root();
		}
		return base.startsWith("http") ? base : UrlConfig.root() + base;
	}

	public static void init() {
		if (!loaded && !debug) {
			UrlConfig.load();
		}
		loaded = true;
	}

	public static void init(Context context) {
		init();
	}

	public static void reset() {
		loaded = false;
		debug = false;
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}
}
