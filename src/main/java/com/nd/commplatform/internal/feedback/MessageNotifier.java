/*
 * Removes the app's status-bar notifications; cancelAll drops every notification this app posted,
 * not only new-message ones.
 */
package com.nd.commplatform.internal.feedback;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The new-message notifications in the status bar.
 */
public class MessageNotifier {

	public static void clear(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancelAll();
		}
	}
}
