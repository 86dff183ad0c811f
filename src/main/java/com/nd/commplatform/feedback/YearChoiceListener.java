/*
 * Handles a year pick by closing the list and opening the month dialog for the clicked year, with
 * no month preselected.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

final class YearChoiceListener implements DialogInterface.OnClickListener {

	final UserInfoEditContent owner;

	final String[] years;

	YearChoiceListener(UserInfoEditContent owner, String[] years) {
		this.owner = owner;
		this.years = years;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.showMonthDialog(years[which], "");
	}

}
