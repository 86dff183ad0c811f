package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

import java.util.List;
import java.util.Vector;

/**
 * Keeps the platforms one can log in with from the server's list: those with an id and a name
 * (the icon row's click reads the id as a number).
 */
final class PlatformFilter {

	PlatformFilter(Context context) {
	}

	List filter(Context context, List platforms) {
		Vector result = new Vector();
		if (platforms != null) {
			for (Object item : platforms) {
				NdThirdPartyPlatform platform = (NdThirdPartyPlatform) item;
				String id = platform == null ? null : platform.getPlatformId();
				if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id) && !TextUtils.isEmpty(platform.getName())) {
					result.add(platform);
				}
			}
		}
		return result;
	}
}
