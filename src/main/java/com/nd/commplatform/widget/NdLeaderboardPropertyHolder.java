package com.nd.commplatform.widget;

import android.view.View;

import com.nd.commplatform.feedback.LeaderBoardModule;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.StringRes;

/**
 * Binds a profile row to this app's leaderboard for user uin; a disabled row does nothing.
 */
public class NdLeaderboardPropertyHolder {
	NdAppPropertyItem item;
	String uin;

	public void setPropertyItem(NdAppPropertyItem item) {
		this.item = item;
		item.setText(StringRes.leaderboardTitle);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LeaderBoardModule.openLeaderboard(uin, SessionManager.getInstance().getAppId());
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
