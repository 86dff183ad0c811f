package com.nd.commplatform.feedback;

import android.content.Context;

import java.util.List;

/**
 * Runs the friend loader for one user on the background thread: loads the list, publishes each
 * change to the friend observers and schedules the next refresh.
 */
final class FriendBgTask implements Runnable {
	final FriendBackgroundManager manager;
	Context context;
	final String uin;
	final FriendLoader friends = new FriendLoader();
	private boolean cancelled;

	FriendBgTask(FriendBackgroundManager manager, Context context, String uin) {
		this.manager = manager;
		this.context = context;
		this.uin = uin;
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		friends.setCallback(new FriendListObserver() {
			@Override
			public void onListChanged(List list) {
				FriendManager.getInstance().updateFriends(list);
				manager.publish(list);
			}
		});
		friends.setUserIdAndLoad(uin);
		reload();
		manager.scheduleRefresh();
	}

	void reload() {
		if (!cancelled) {
			friends.load(context);
		}
	}

	void cancel() {
		cancelled = true;
		friends.destroy();
	}
}
