/*
 * Posts a balance query for an app, with a page index and size, and builds an
 * NdVirtualCurrencyBalance from the reply's Currency object and its Amount.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1160: the user's balance in the app's currency, an NdVirtualCurrencyBalance ({"Amount",
 * "Currency":{"Name","Unit","Type"(0 default, 1 custom)}}).
 */
public class BalanceRequest extends BaseRequest {
	public void execute(int appId, int pageIndex, int pageSize, Context context, NdCallbackListener listener) {
		post(1160, context, listener, "AppId", appId, "PageIndex", pageIndex, "PageSize", pageSize);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		// getJSONObject throws JSONException when Currency is absent, before any object is built.
		JSONObject json = data.getJson().getJSONObject("Currency");
		NdVirtualCurrency currency = new NdVirtualCurrency();
		currency.setName(text(json, "Name"));
		currency.setUnit(text(json, "Unit"));
		// Type is an index into the enum's declared order: 0 gives the first constant and 1 the
		// second. A missing Type reads as 0 through optInt, and a value past the last constant
		// throws ArrayIndexOutOfBoundsException.
		currency.setType(NdVirtualCurrency.NdVirtualCurrencyType.values()[json.optInt("Type")]);
		NdVirtualCurrencyBalance balance = new NdVirtualCurrencyBalance();
		balance.setCurrency(currency);
		// getDouble throws JSONException when Amount is missing or not numeric, and parseResponse
		// passes that on.
		balance.setAmount(data.getJson().getDouble("Amount"));
		return balance;
	}
}
