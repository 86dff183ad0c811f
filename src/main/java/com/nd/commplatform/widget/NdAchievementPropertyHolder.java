package com.nd.commplatform.widget;

import android.view.View;

import com.nd.commplatform.feedback.AchievementListContent;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.StringRes;

/**
 * Binds a profile row to user uin's achievements in this app; a disabled row does nothing.
 */
public class NdAchievementPropertyHolder {
	NdAppPropertyItem item;
	String uin;

	public void setPropertyItem(NdAppPropertyItem item) {
		this.item = item;
		item.setText(StringRes.achievementListTitle);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AchievementListContent.openList(uin, SessionManager.getInstance().getAppId());
			}
		});
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public void setEnabled(boolean enabled) {
		item.setEnabled(enabled);
	}
}
