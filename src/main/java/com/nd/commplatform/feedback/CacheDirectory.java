package com.nd.commplatform.feedback;

import java.io.File;

/**
 * One folder of the platform's cache on the SD card.
 */
public class CacheDirectory {
	private final File dir;

	public CacheDirectory(String name) {
		dir = new File(getRoot(), name);
	}

	static File getRoot() {
		return new File(AppConfig.getRootDir(), "cache");
	}

	File getFile() {
		return dir;
	}

	public boolean create() {
		return dir.isDirectory() || dir.mkdirs();
	}
}
