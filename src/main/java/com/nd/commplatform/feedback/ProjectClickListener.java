package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;

/**
 * Opens a project in the game centre: the game centre's own entry (type 1) or no project opens
 * its main page, any other project the page of its app.
 */
public class ProjectClickListener implements View.OnClickListener {

	private final ProjectInfo project;
	private final Context context;

	public ProjectClickListener(ProjectInfo project, Context context) {
		this.project = project;
		this.context = context;
	}

	public void onClick(View v) {
		if (project == null || project.getType() == 1) {
			GameMainView.showMainViewFromSdk(context);
		} else {
			GameMainView.showMainViewFromSdkWithKey(context, project.getId());
		}
	}
}
