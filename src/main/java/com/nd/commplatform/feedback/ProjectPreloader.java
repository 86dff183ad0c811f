package com.nd.commplatform.feedback;

import android.content.Context;

/**
 * Fetches the icon of a project the exit dialog offers, so the icon is there to show.
 */
public class ProjectPreloader {

	public static void preload(Context context, int projectId) {
		ProjectInfo project = GameCenterData.getInstance(context).findProject(projectId);
		if (project != null) {
			BitmapLoader.getInstance().fetch(project.getImageUrl());
		}
	}
}
