package com.nd.commplatform.feedback;

/**
 * One friend as the friend list answers it: id, remark and photo checksum.
 */
public class FriendItem {
	private String id;
	private String remark;
	private String checksum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
}
