package com.nd.commplatform.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Icons fetched ahead of time (fetch runs in the background) and decoded on demand. load answers
 * from what is fetched: a new bitmap on each call, which the caller may recycle, or null while
 * the icon is not there yet.
 */
public class BitmapLoader {

	private static BitmapLoader instance;

	private final Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>();

	public static synchronized BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}

	public Bitmap load(String url, IconScene scene) {
		byte[] data = cache.get(url);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public void fetch(final String url) {
		if (url == null || url.length() == 0 || cache.containsKey(url)) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					in.close();
					cache.put(url, out.toByteArray());
				} catch (Exception e) {
					LogHelper.error("BitmapLoader", e.toString(), null);
				}
			}
		}.start();
	}
}
