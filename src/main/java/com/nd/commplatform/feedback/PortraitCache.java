package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * The cache of user photos, fetched with PhotoRequest; the type is the photo's size.
 */
public class PortraitCache extends IconCache {
	private static PortraitCache instance;

	public static synchronized PortraitCache getInstance() {
		if (instance == null) {
			instance = new PortraitCache();
		}
		return instance;
	}

	@Override
	protected void request(String id, int type, Context context, NdCallbackListener listener) {
		new PhotoRequest().requestPhoto(id, String.valueOf(type), null, context, listener);
	}
}
