/*
 * One process-wide IconCache for goods icons, made on the first getInstance; its folder is
 * whatever setDirectory last set.
 */
package com.nd.commplatform.feedback;

/**
 * The cache of goods icons.
 */
public class GoodsCache extends IconCache {
	private static GoodsCache instance;

	public static synchronized GoodsCache getInstance() {
		if (instance == null) {
			instance = new GoodsCache();
		}
		return instance;
	}
}
