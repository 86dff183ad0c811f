package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;

/**
 * Fetches the details of up to 10 friends into the friend cache, then starts the next batch;
 * after the last one the load finishes. A failed batch leaves its entries as they were.
 */
final class FriendBatchTask {
	final FriendLoader manager;
	final int index;
	final List userIds;
	final Context context;
	private NdCallbackListener listener;

	FriendBatchTask(FriendLoader manager, int index, List userIds, Context context) {
		this.manager = manager;
		this.index = index;
		this.userIds = userIds;
		this.context = context;
	}

	void start() {
		listener = new NdCallbackListener() {
			@Override
			public void callback(int code, Object result) {
				if (code == 0 && result != null) {
					manager.cache.updateAll((List) result);
				}
				if (manager.runBatch(index + 1)) {
					manager.finishLoad(true);
				}
			}
		};
		SessionManager.getInstance().requestUsersInfo(userIds, true, true, false, context, listener);
	}

	void cancel() {
		if (listener != null) {
			listener.destroy();
		}
	}
}
