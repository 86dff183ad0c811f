/*
 * Posts act 1165 with the user, channel tag, category and product code as named fields, leaving
 * the answer to the base request.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1165: Redeems a gift code.
 */
public class GiftCodeRequest extends BaseRequest {
	public void execute(int userId, String channelTag, int category, String productCode,
			Context context, NdCallbackListener listener) {
		post(1165, context, listener,
				"UserId", userId,
				"ChannelTag", channelTag,
				"Category", category,
				"ProductCode", productCode);
	}
}
