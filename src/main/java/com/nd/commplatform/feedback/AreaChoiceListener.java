/*
 * Handles a province pick by closing the list and opening the city dialog for that province, with
 * no city preselected.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

import java.util.List;

final class AreaChoiceListener implements DialogInterface.OnClickListener {

	final UserInfoEditContent owner;

	/**
	 * This is the same list the dialog items were built from, so `which` picks the province name
	 * that was clicked.
	 */
	final List provinces;

	AreaChoiceListener(UserInfoEditContent owner, List provinces) {
		this.owner = owner;
		this.provinces = provinces;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.showRegionDialog((String) provinces.get(which), "");
	}
}
