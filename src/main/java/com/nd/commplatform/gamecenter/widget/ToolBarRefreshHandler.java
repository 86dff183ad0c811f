package com.nd.commplatform.gamecenter.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.internal.feedback.LogUtil;
import com.nd.commplatform.internal.feedback.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Shared by all toolbars. A request (what 0) counts the unread messages of the first page of the
 * user's messages and sets every toolbar's badge. When obj is true it also refreshes the
 * feedback badge and, if unread messages wait and no stored message announces them yet, stores
 * and announces one (tip type 1, shown again at later starts until used up or read). pending is
 * true while a request runs; requests meanwhile are dropped. A success marks the toolbar
 * initialized.
 */
class ToolBarRefreshHandler extends Handler {

	boolean pending;

	public void handleMessage(Message msg) {
		if (pending || NdToolBar.instances == null || NdToolBar.instances.isEmpty()) {
			return;
		}
		final boolean full = Boolean.TRUE.equals(msg.obj);
		final Context context = NdToolBar.instances.get(0).getContext();
		pending = true;
		if (full) {
			NdToolBar.instances.get(0).refreshFeedbackNum();
		}
		SessionManager.getInstance().requestMail(new NdPagination(), 0, context,
				new NdCallbackListener<NdPageList>() {
					public void callback(int code, NdPageList page) {
						pending = false;
						if (code != 0 || page == null || NdToolBar.instances == null) {
							return;
						}
						NdToolBar.initialized = true;
						int unread = 0;
						List list = page.getList();
						for (int i = 0; list != null && i < list.size(); i++) {
							if (!((NdUserMsgInfo) list.get(i)).isRead()) {
								unread++;
							}
						}
						for (NdToolBar bar : NdToolBar.instances) {
							bar.setMessageNum(unread);
						}
						if (full && unread > 0 && NdToolBar.messageInfo == null) {
							announce(context, unread);
						}
					}
				});
	}

	private void announce(Context context, int unread) {
		try {
			NdToolBar.messageInfo = new MessageInfo(new JSONObject()
					.put("Content", context.getString(StringRes.toolbarNewMessages, unread))
					.put("Duration", 5).put("ShowCount", 3));
		} catch (JSONException e) {
			LogUtil.logException(e);
			return;
		}
		for (NdToolBar bar : NdToolBar.instances) {
			bar.postMessage(NdToolBar.messageInfo.getContent(), NdToolBar.messageInfo.getDuration(), 1);
		}
		NdToolBar.messageInfo.setShowCount(NdToolBar.messageInfo.getShowCount() - 1);
		NdToolBar.saveMessageInfo(context);
	}
}
