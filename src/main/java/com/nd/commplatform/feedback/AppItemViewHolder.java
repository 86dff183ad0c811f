package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdAppPromotion;
import com.nd.commplatform.entry.NdFriendAppInfo;
import com.nd.commplatform.widget.NdAppListItem;

/**
 * Holder of an app row: the app's name, description and icon (the default one until it has one).
 */
public class AppItemViewHolder extends ViewHolder {
	private final NdAppListItem view;

	public AppItemViewHolder(NdAppListItem view) {
		this.view = view;
	}

	public void bind(NdFriendAppInfo item) {
		bind(item.getAppInfo());
	}

	public void bind(NdAppPromotion app) {
		view.setName(app.getAppName());
		view.setText(app.getDescription());
		if (app.getIcon() != null) {
			view.setIcon(app.getIcon());
		} else {
			view.setDefaultIcon();
		}
	}

	public void clear() {
		view.setName(null);
		view.setText(null);
		view.setDefaultIcon();
	}
}
