/*
 * Handles a month pick by closing the list and opening the day dialog for the kept year and the
 * clicked two-digit month, with no day preselected.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class MonthChoiceListener implements DialogInterface.OnClickListener {

	final UserInfoEditContent owner;

	final String year;

	final String[] months;

	MonthChoiceListener(UserInfoEditContent owner, String year, String[] months) {
		this.owner = owner;
		this.year = year;
		this.months = months;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.showDayDialog(year, months[which], "");
	}

}
