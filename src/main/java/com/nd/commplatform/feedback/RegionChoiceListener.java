/*
 * Finishes a region pick by looking up codes for the province and the clicked city through AreaCsv
 * and storing both on the page. It then shows the province and city names joined without a
 * separator and closes the dialog.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

import com.nd.commplatform.widget.AreaCsv;

import java.util.List;

final class RegionChoiceListener implements DialogInterface.OnClickListener {

	final UserInfoEditContent owner;

	final String province;

	final List cities;

	RegionChoiceListener(UserInfoEditContent owner, String province, List cities) {
		this.owner = owner;
		this.province = province;
		this.cities = cities;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AreaCsv areaCsv = AreaCsv.getInstance(owner.getContext());

		owner.provinceCode = areaCsv.getCode(province);
		owner.cityCode = areaCsv.getCode((String) cities.get(which));

		owner.regionView.setText(province + (String) cities.get(which));
		dialog.cancel();
	}

}
