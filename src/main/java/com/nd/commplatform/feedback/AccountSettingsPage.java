/*
 * Builds a page inside the platform frame as a vertical list of two menu rows, privacy first and
 * password second. A tap on a row sends that row's page number to MessageCenter, which decides
 * what opens. initDefaults turns on the title bar with the settings title, hides the back and
 * right buttons and keeps the bottom bar on.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The panel's fifth category (page 5): account settings, a row for the privacy page (4008) and one
 * for the password page (4009), each a menu row.
 */
public class AccountSettingsPage extends NdFrameInnerContent {

	public AccountSettingsPage(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		LinearLayout rows = new LinearLayout(getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		addRow(inflater, rows, StringRes.permission_title, 4008);
		addRow(inflater, rows, StringRes.password_edit_title, 4009);
		return rows;
	}

	/**
	 * Inflates the row without attaching it, so row is the row itself and findViewById searches
	 * only inside it; the row is added at the end. page is final so the click handler can capture
	 * it.
	 */
	private void addRow(LayoutInflater inflater, LinearLayout rows, int text, final int page) {
		View row = inflater.inflate(LayoutRes.menu_list_item, rows, false);
		((TextView) row.findViewById(IdRes.menu_item_name)).setText(text);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message carries no data, only the page number.
				MessageCenter.sendMessage(page, null);
			}
		});
		rows.addView(row);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = false;
		title = getContext().getString(StringRes.accountSettingsTitle);
		showRightButton = false;
		bottomBarEnabled = true;
	}
}
