/*
 * Fetches the user's feedback problems: execute posts act 1200 without extra parameters,
 * parseResponse hands the answer to readList, and readItem maps one JSON object to a ProblemInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1200: the feedback problems the user sent, a List of ProblemInfo ({"Id","Title","Time",
 * "Status"(0 open)}).
 */
public class ProblemListRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1200, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		ProblemInfo problem = new ProblemInfo();
		problem.id = text(item, "Id");
		problem.title = text(item, "Title");
		problem.time = text(item, "Time");
		// optInt yields 0 for a missing Status, so such a problem shows as open.
		problem.status = item.optInt("Status");
		return problem;
	}
}
