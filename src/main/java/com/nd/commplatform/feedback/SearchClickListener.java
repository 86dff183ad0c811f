package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The advanced search's condition views: sex, age and area each open their chooser, preset with
 * the current condition.
 */
final class SearchClickListener implements View.OnClickListener {
	final AdvanceSearchContent owner;

	SearchClickListener(AdvanceSearchContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.sex) {
			AdvanceSearchContent.openSexChooser(owner, owner.sex);
		} else if (id == IdRes.age) {
			AdvanceSearchContent.openAgeChooser(owner, owner.minAge);
		} else if (id == IdRes.area) {
			AdvanceSearchContent.openCityChooser(owner, owner.areaCode != null ? owner.areaCode : owner.area);
		}
	}
}
