/*
 * Wraps an NdSysMsgInfo together with the Context it was built in. Getters read through to the
 * info, and setAvatarUrl and markRead write into that same object, so every holder of it sees the
 * change.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.entry.NdSysMsgInfo;

/**
 * A system notice as its list shows it.
 */
public class SysMessageItem {
	private final NdSysMsgInfo info;
	/**
	 * SysMessageHelper.showDetail builds its dialog on this context.
	 */
	private final Context context;

	public SysMessageItem(NdSysMsgInfo info, Context context) {
		this.info = info;
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getAvatarUrl() {
		return info.getAvatarUrl();
	}

	public void setAvatarUrl(String avatarUrl) {
		info.setAvatarUrl(avatarUrl);
	}

	public String getTime() {
		return info.getTime();
	}

	public String getName() {
		return info.getName();
	}

	public String getUin() {
		return info.getUin();
	}

	public String getContent() {
		return info.getContent();
	}

	public boolean isRead() {
		return info.isRead();
	}

	public void markRead() {
		info.setRead(true);
	}
}
