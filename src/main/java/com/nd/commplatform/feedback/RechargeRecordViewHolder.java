/*
 * Keeps a recharge row and the binder that fills it; bind shows a record, and reset binds null,
 * which the binder turns into empty texts.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdRechargeListItem;

/**
 * Holder of a recharge record row.
 */
public class RechargeRecordViewHolder extends ViewHolder {
	final NdRechargeListItem itemView;
	private final RechargeRecordItemBinder binder;

	public RechargeRecordViewHolder(NdRechargeListItem itemView, RechargeRecordItemBinder binder) {
		this.itemView = itemView;
		this.binder = binder;
	}

	public void bind(NdReChargingRecord record) {
		binder.bind(itemView, record);
	}

	public void reset() {
		binder.bind(itemView, null);
	}
}
