package com.nd.commplatform.widget;

import android.content.Context;

import com.nd.commplatform.widget.goods.NdGoodsListItem;

/**
 * A recharge record row, laid out as a goods row: time and amount on the first line, the
 * description below.
 */
public class NdRechargeListItem extends NdGoodsListItem {
	public NdRechargeListItem(Context context) {
		super(context);
	}
}
