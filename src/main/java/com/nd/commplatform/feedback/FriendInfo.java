package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdUserInfo;

/**
 * A friend of the logged-in user: the friend's profile and the remark the user gave.
 */
public class FriendInfo extends NdUserInfo implements Cloneable {
	/** Same as getIconChecksum. */
	public String getChecksum() {
		return getIconChecksum();
	}

	/** Same as setIconChecksum. */
	public void setChecksum(String checksum) {
		setIconChecksum(checksum);
	}

	/** Same as getRemark. */
	public String getRemarkName() {
		return getRemark();
	}

	/** The remark the user gave, else the friend's display name. */
	public String getName() {
		return getRemark() != null && getRemark().length() > 0 ? getRemark() : getDisplayName();
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
