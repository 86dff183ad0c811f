package com.nd.commplatform.feedback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's cache on the SD card: clean drops cached files older than a week; as a
 * FriendStore it keeps each user's friend entries in a file of the cache.
 */
public class CacheCleaner implements FriendStore {
	private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

	public static void clean() {
		File[] dirs = CacheDirectory.getRoot().listFiles();
		for (int i = 0; dirs != null && i < dirs.length; i++) {
			File[] files = dirs[i].listFiles();
			for (int j = 0; files != null && j < files.length; j++) {
				if (System.currentTimeMillis() - files[j].lastModified() > MAX_AGE) {
					files[j].delete();
				}
			}
		}
	}

	private static File friendFile(String userId) {
		return new File(CacheDirectory.getRoot(), "friends_" + userId);
	}

	@Override
	public void save(String userId, List entries) {
		try {
			CacheDirectory.getRoot().mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(friendFile(userId)));
			out.writeObject(new ArrayList(entries));
			out.close();
		} catch (Exception e) {
			LogHelper.error("CacheCleaner", "friends not saved: " + e, null);
		}
	}

	@Override
	public List load(String userId) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(friendFile(userId)));
			List entries = (List) in.readObject();
			in.close();
			return entries;
		} catch (Exception e) {
			return null;
		}
	}
}
