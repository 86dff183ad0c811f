/*
 * Fetches one page of the user's recharge records (act 1162); the page is chosen by index and size
 * instead of an NdPagination, and each item becomes an NdReChargingRecord.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdReChargingRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1162: a page of the user's recharges, of one month ("yyyyMM") or all, as
 * NdReChargingRecord ({"Time","Amount","Description"}).
 */
public class MonthRequest extends BaseRequest {
	public void execute(int pageIndex, int pageSize, String month, Context context, NdCallbackListener listener) {
		post(1162, context, listener, "PageIndex", pageIndex, "PageSize", pageSize, "Month", month);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		// Amount is read as text, not as a number, so it keeps whatever form the server sends.
		NdReChargingRecord record = new NdReChargingRecord();
		record.setTime(text(item, "Time"));
		record.setAmount(text(item, "Amount"));
		record.setDescription(text(item, "Description"));
		return record;
	}
}
