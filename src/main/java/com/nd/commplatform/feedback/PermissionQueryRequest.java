/*
 * Sends act 1128 for one page of results, passing the user id, flag and paging values as named
 * parameters.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1128: The friend requests.
 */
public class PermissionQueryRequest extends BaseRequest {
	public void execute(String userId, String flag, int pageIndex, int pageSize, Context context,
			NdCallbackListener listener) {
		post(1128, context, listener,
				"UserId", userId,
				"Flag", flag,
				"PageIndex", pageIndex,
				"PageSize", pageSize);
	}
}
