/*
 * Posts act 1107 with the account and three flag strings, named Flag1, Flag2 and Flag4, passed
 * through unchanged.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1107: Switches to another account.
 */
public class SwitchRequest extends BaseRequest {
	public void execute(String account, String flag1, String flag2, String flag4, Context context,
			NdCallbackListener listener) {
		post(1107, context, listener, "Account", account, "Flag1", flag1, "Flag2", flag2, "Flag4", flag4);
	}
}
