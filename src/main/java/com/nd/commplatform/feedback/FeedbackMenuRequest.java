package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1191: A feedback submenu; empty when menuKey is still current.
 */
public class FeedbackMenuRequest extends BaseRequest {
	public void execute(Context context, String menuId, String menuKey, NdCallbackListener listener) {
		post(1191, context, listener, "MenuId", menuId, "MenuKey", menuKey);
	}
}
