/*
 * Applies a sex pick to the page and closes the dialog.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

import com.nd.commplatform.entry.NdSex;

final class SexChoiceListener implements DialogInterface.OnClickListener {

	final UserInfoEditContent owner;

	final String[] items;

	SexChoiceListener(UserInfoEditContent owner, String[] strings) {
		this.owner = owner;
		this.items = strings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.sex = NdSex.NULL;
		// Index 0 is Male and index 1 is Female. The third row, or any other index, leaves NULL
		// and clears the text instead of showing that row's label.
		if (which == 0) {
			owner.sex = NdSex.Male;
		} else if (which == 1) {
			owner.sex = NdSex.Female;
		}
		if (which <= 1) {
			owner.sexView.setText(items[which]);
		} else {
			owner.sexView.setText("");
		}
	}

}
