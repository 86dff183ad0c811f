package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An image cache in one folder of the platform's cache: fetch answers at once from an image
 * kept under the same id, type and checksum, else asks the server and keeps what it sends.
 */
public abstract class IconCache {
	private String directory;

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * Gives the listener an NdIcon. Returns true when it was answered from the cache, false when
	 * the answer comes later from the server.
	 */
	public boolean fetch(final String id, final int type, String checkSum, Context context,
			final NdCallbackListener listener) {
		File file = new File(new CacheDirectory(directory).getFile(), id + "_" + type + "_" + checkSum);
		Bitmap bitmap = checkSum == null || !file.exists() ? null : BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null) {
			NdIcon icon = new NdIcon();
			icon.setBitmap(bitmap);
			icon.setCheckSum(checkSum);
			icon.setType(type);
			icon.setId(id);
			icon.setUserId(id);
			if (listener != null && !listener.isDestroy()) {
				listener.callback(0, icon);
			}
			return true;
		}
		request(id, type, context, new NdCallbackListener() {
			@Override
			public void callback(int code, Object value) {
				NdIcon icon = (NdIcon) value;
				if (icon != null && icon.getBitmap() != null) {
					icon.setUserId(id);
					save(new File(new CacheDirectory(directory).getFile(),
							id + "_" + type + "_" + icon.getChecksum()), icon.getBitmap());
				}
				if (listener != null && !listener.isDestroy()) {
					listener.setResult(getResult());
					listener.callback(code, icon);
				}
			}
		});
		return false;
	}

	/** Asks the server for the image. */
	protected void request(String id, int type, Context context, NdCallbackListener listener) {
		new IconRequest().requestIcon(id, null, context, listener);
	}

	private static void save(File file, Bitmap bitmap) {
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			LogHelper.error("IconCache", "not cached: " + e, null);
		}
	}
}
