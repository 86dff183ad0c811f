/*
 * Posts act 1174, either bare or with app, category, feed type, package and pagination, and reads
 * the answer as a page through readPage. readItem hands each entry to readProduct, which is static
 * and so needs no request instance.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1174: a page of the app's products, of one category or all, as NdProductInfo
 * ({"ProductId","ProductName","Price","OriginalPrice","Description"}).
 */
public class ShopRequest extends BaseRequest {
	/**
	 * Sends no named parameters at all.
	 */
	public void execute(Context context, NdCallbackListener listener) {
		post(1174, context, listener);
	}

	public void execute(int appId, String categoryId, int feedType, int packageId, NdPagination pagination,
			Context context, NdCallbackListener listener) {
		post(1174, context, listener, "AppId", appId, "CategoryId", categoryId, "FeedType", feedType,
				"PackageId", packageId, "Pagination", pagination);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		return readProduct(item);
	}

	static NdProductInfo readProduct(JSONObject json) {
		NdProductInfo product = new NdProductInfo();
		product.setProductId(text(json, "ProductId"));
		product.setProductName(text(json, "ProductName"));
		// optDouble gives NaN when Price or OriginalPrice is missing or not a number, so callers
		// see NaN, not 0.
		product.setPrice(json.optDouble("Price"));
		product.setOriginalPrice(json.optDouble("OriginalPrice"));
		product.setDescription(text(json, "Description"));
		return product;
	}
}
