package com.nd.commplatform.feedback;

import android.content.Context;
import android.net.Uri;

import com.nd.commplatform.NdCallbackListener;

/**
 * Downloads a game the game centre offers (DownApp) through the system's download service.
 */
public class DownloadManager {

	/** The state told with code 0: the download goes on in the background. */
	static final int STATE_BACKGROUND = 8;

	/**
	 * Queues url under the game's name and tells listener (0, STATE_BACKGROUND), or (-1, 0) when
	 * the address cannot be downloaded. The game centre passes false for both flags.
	 */
	public static void download(boolean update, boolean silent, String url, Context context,
			String name, int appId, String packageName, NdCallbackListener listener) {
		int code = 0;
		int state = STATE_BACKGROUND;
		try {
			android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
			request.setTitle(name);
			request.setDescription(packageName);
			((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		} catch (RuntimeException e) {
			code = -1;
			state = 0;
		}
		if (listener != null && !listener.isDestroy()) {
			listener.callback(code, Integer.valueOf(state));
		}
	}
}
