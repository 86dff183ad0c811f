package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;

/**
 * Right button of RechargeRecordContent: picks the month whose records are listed (one of the
 * last twelve), or all records.
 */
final class RechargeRecordRightButtonListener implements View.OnClickListener {

	final RechargeRecordContent page;

	RechargeRecordRightButtonListener(RechargeRecordContent page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Context context = page.getContext();
		final Calendar[] months = new Calendar[12];
		String[] items = new String[months.length + 1];
		items[0] = context.getString(StringRes.recharge_record_all);
		for (int i = 0; i < months.length; i++) {
			months[i] = Calendar.getInstance();
			months[i].add(Calendar.MONTH, -i);
			items[i + 1] = String.format("%04d-%02d", months[i].get(Calendar.YEAR),
					months[i].get(Calendar.MONTH) + 1);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(StringRes.recharge_record_right_button);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					page.setFilter(-1, -1);
				} else {
					// The page keeps the month zero-based, as Calendar does.
					page.setFilter(months[which - 1].get(Calendar.YEAR), months[which - 1].get(Calendar.MONTH));
				}
			}
		});
		builder.show();
	}

}
