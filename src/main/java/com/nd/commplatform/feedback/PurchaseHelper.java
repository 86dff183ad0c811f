package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;

/**
 * Buying a product of the shop: one of it goes to the pay page 1202 as the pay flow's buy info.
 */
public class PurchaseHelper {

	public static void buy(int appId, NdProductInfo product, NdVirtualCurrency currency) {
		NdBuyInfo buyInfo = new NdBuyInfo();
		buyInfo.setProductId(product.getProductId());
		buyInfo.setProductName(product.getProductName());
		buyInfo.setPrice(product.getPrice());
		buyInfo.setOriginalPrice(product.getOriginalPrice());
		buyInfo.setDescription(product.getDescription());
		buyInfo.setCount(1);
		PayHelper.pay(0, buyInfo);
		MessageCenter.sendMessage(1202, null);
	}
}
