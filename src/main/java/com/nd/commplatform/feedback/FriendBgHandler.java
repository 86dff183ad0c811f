package com.nd.commplatform.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The friend loader's background handler: 1 reload (context, uin), 3 a friend added (uin),
 * 4 a friend's remark changed (uin, remark), 5 the periodic refresh, which stops the loader once
 * the user has logged out.
 */
final class FriendBgHandler extends Handler {
	final FriendBackgroundManager manager;

	FriendBgHandler(FriendBackgroundManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		FriendBgTask task = manager.pendingTask;
		if (task == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			Object[] args = (Object[]) msg.obj;
			task.context = (Context) args[0];
			task.friends.setUserIdAndLoad((String) args[1]);
			task.reload();
			break;
		case 3:
			task.friends.addFriend((String) msg.obj, task.context);
			break;
		case 4:
			String[] pair = (String[]) msg.obj;
			task.friends.updateRemark(pair[0], pair[1]);
			break;
		case 5:
			if (manager.isLoggedOut()) {
				manager.stop();
			} else {
				task.reload();
				manager.scheduleRefresh();
			}
			break;
		default:
			break;
		}
	}
}
