/*
 * A plain holder that UpdateInfoRequest.parseUpdateInfo fills from AppVersion, DownloadUrl,
 * SoftSize and SoftIdentify, with no checks on the values.
 */
package com.nd.commplatform.feedback;

/**
 * An app's current version and where to download it.
 */
public class UpdateInfo {
	private String version;
	private String downloadUrl;
	/**
	 * Stays 0 when SoftSize is missing or not a whole number, since the failed parse skips
	 * setSize.
	 */
	private long size;
	private String identifier;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
