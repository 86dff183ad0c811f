/*
 * Posts act 1175 with the category, given as a string, and leaves the answer to the base request.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1175: Items of a category.
 */
public class ItemRequest extends BaseRequest {
	public void execute(String category, Context context, NdCallbackListener listener) {
		post(1175, context, listener, "Category", category);
	}
}
