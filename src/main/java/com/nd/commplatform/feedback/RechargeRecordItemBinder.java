package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdRechargeListItem;

/**
 * Puts a recharge record into its row; a null record empties the row.
 */
public class RechargeRecordItemBinder {

	public void bind(NdRechargeListItem view, NdReChargingRecord record) {
		if (record == null) {
			view.setTexts(null, null, null);
		} else {
			view.setTexts(record.getTime(), record.getAmount(), record.getDescription());
		}
	}
}
