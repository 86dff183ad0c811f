/*
 * Fetches one user's details for the friend cache: start asks SessionManager for the info (type 5)
 * and keeps the listener, whose presence makes any later start return at once. On callback the
 * task leaves cache.tasks whatever the code; only a success with a result goes to updateAll as a
 * one-element list, followed by notifyChanged(1).
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one friend's details into the friend cache and reports the change. Starting it again
 * while it runs does nothing.
 */
final class FriendSyncTask {
	final FriendCache cache;
	final String userId;
	final Context context;
	private NdCallbackListener listener;

	FriendSyncTask(FriendCache cache, String userId, Context context) {
		this.cache = cache;
		this.userId = userId;
		this.context = context;
	}

	void start() {
		if (listener != null) {
			return;
		}
		listener = new NdCallbackListener() {
			@Override
			public void callback(int code, Object result) {
				cache.tasks.remove(FriendSyncTask.this);
				if (code == 0 && result != null) {
					List users = new ArrayList();
					users.add(result);
					cache.updateAll(users);
					cache.manager.notifyChanged(1);
				}
			}
		};
		SessionManager.getInstance().requestInfo(5, userId, context, listener);
	}

	/**
	 * Before start there is no listener, so cancel does nothing.
	 */
	void cancel() {
		if (listener != null) {
			listener.destroy();
		}
	}
}
