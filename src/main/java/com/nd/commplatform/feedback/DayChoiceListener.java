/*
 * Finishes the birthday chain by writing the kept year, the kept month and the clicked day into
 * the page's fields, showing them as year-month-day, and closing the dialog.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class DayChoiceListener implements DialogInterface.OnClickListener {

	final String year;

	final String month;

	/**
	 * These are the dialog's own two-digit items, so the stored day looks like 07.
	 */
	final String[] days;

	final UserInfoEditContent owner;

	DayChoiceListener(UserInfoEditContent owner, String year, String month, String[] days) {
		this.owner = owner;
		this.year = year;
		this.month = month;
		this.days = days;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		owner.birthYear = this.year;
		owner.birthMonth = this.month;
		owner.birthDay = days[which];

		owner.birthdayView.setText(owner.birthYear + "-" + owner.birthMonth + "-" + owner.birthDay);
		dialog.cancel();
	}

}
