package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.BaseFriendInfo;

/**
 * One friend as the friend list answers it: id, remark and photo checksum.
 */
public class FriendItem extends BaseFriendInfo {

	public String getId() {
		return getUserId();
	}

	public void setId(String id) {
		setUserId(id);
	}
}
