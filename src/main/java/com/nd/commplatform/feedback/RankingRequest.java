/*
 * Asks for one leaderboard as act 1180, naming it by app id, type and extended type.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1180: One leaderboard.
 */
public class RankingRequest extends BaseRequest {
	public void execute(String appId, String type, String extType, Context context,
			NdCallbackListener listener) {
		post(1180, context, listener, "AppId", appId, "Type", type, "ExtType", extType);
	}
}
