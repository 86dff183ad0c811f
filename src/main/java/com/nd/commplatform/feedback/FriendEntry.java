package com.nd.commplatform.feedback;

import java.io.Serializable;

/**
 * A cached friend: id, photo checksum, details and status (0 details loaded, 1 new, 2 deleted,
 * 3 changed). The friend store keeps it between runs.
 */
public class FriendEntry implements Serializable {
	private String id;
	private String checksum;
	private FriendInfo info;
	private int status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public FriendInfo getInfo() {
		return info;
	}

	public void setInfo(FriendInfo info) {
		this.info = info;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
