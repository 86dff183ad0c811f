package com.nd.commplatform.feedback;

/**
 * What a row of the user-row lists (ItemViewHolder) shows of its item: each list reads its own
 * item type, held in data.
 */
public class UserItemData {
	public Object data;

	/** The checksum of the row's icon, kept so the icon is fetched again only when it changed. */
	public String getIconChecksum() {
		return null;
	}

	public void setIconChecksum(String checksum) {
	}

	public String getName() {
		return null;
	}

	/** The id of the user whose icon the row shows. */
	public String getUin() {
		return null;
	}

	/** The row's second line. */
	public CharSequence getDisplayText() {
		return null;
	}
}
