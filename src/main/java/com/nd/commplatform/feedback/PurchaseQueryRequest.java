package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdReqPurchaseResultInfo;

/**
 * Act 1198: whether a product can be bought in that count, an NdReqPurchaseResultInfo
 * ({"Purchasable","Message","OrderSerial"} of the order it books).
 */
public class PurchaseQueryRequest extends BaseRequest {
	public void execute(int appId, String productId, int count, String extra, Context context,
			NdCallbackListener listener) {
		post(1198, context, listener, "AppId", appId, "ProductId", productId, "Count", count, "Extra", extra);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		NdReqPurchaseResultInfo info = new NdReqPurchaseResultInfo();
		info.setResultCode(data.getCode());
		info.setPurchasable(data.getJson().optBoolean("Purchasable"));
		info.setMessage(data.getValue("Message"));
		info.setOrderSerial(data.getValue("OrderSerial"));
		return info;
	}
}
