/*
 * Shows one recharge record as a single padded text under a title bar with a back button; on a new
 * visit onShow takes the record from the params under key 1002 and formats its time, amount and
 * description into the detail string.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Page 1111: one recharge record, given by RechargeRecordContent under key 1002 ("record").
 */
public class RechargeRecordDetailContent extends NdFrameInnerContent {

	private TextView detailView;

	public RechargeRecordDetailContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		detailView = new TextView(getContext());
		// Padding is 10 dp in pixels: at density 1.5 it is 15, and the cast drops any fraction.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		detailView.setPadding(padding, padding, padding, padding);
		return detailView;
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.recharge_record_detail_title);
		showRightButton = false;
		bottomBarEnabled = false;
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			ParamBundle bundle = MessageCenter.getParams(1002);
			if (bundle != null) {
				NdReChargingRecord record = (NdReChargingRecord) bundle.get("record");
				detailView.setText(getContext().getString(StringRes.recharge_record_detail,
						record.getTime(), record.getAmount(), record.getDescription()));
			}
			// The params are removed on each new visit, found or not, so a stale record cannot
			// show on the next visit.
			MessageCenter.removeParams(1002);
		}
	}
}
