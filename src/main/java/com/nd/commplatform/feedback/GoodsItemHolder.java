package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.widget.goods.NdGoodsListItem;

import java.text.DecimalFormat;

/**
 * Holder of a goods row: the product with its price in the user's currency.
 */
public class GoodsItemHolder extends ViewHolder {
	private final NdGoodsListItem view;

	public GoodsItemHolder(NdGoodsListItem view) {
		this.view = view;
	}

	public void bind(NdProductInfo product, NdVirtualCurrency currency) {
		view.setTexts(product.getProductName(),
				new DecimalFormat("0.00").format(product.getPrice()) + " " + currency.getUnit(),
				product.getDescription());
	}

	public void reset() {
		view.setTexts(null, null, null);
	}
}
