/*
 * Starts one HTTP fetch into the sink and sends all three dispatcher outcomes to onImage. onImage
 * either retries with the default address or reports to the listener. A data result decodes the
 * sink's bytes, while a status or error counts as no image.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

/**
 * Fetches an image by its address; when that gives no image, the default address is tried. The
 * listener gets an NdIcon with the address the image came from (code 0), or -2 with no image.
 */
public class UrlIconRequest {
	private String url;
	private String defaultUrl;
	private int type;
	private Context context;
	private NdCallbackListener listener;
	/**
	 * Receives the response body of this request only; the data listener decodes it after the
	 * download ends.
	 */
	private final HttpData sink = new HttpData();

	public void execute(String url, String defaultUrl, int type, Context context, NdCallbackListener listener) {
		this.url = url;
		this.defaultUrl = defaultUrl;
		this.type = type;
		this.context = context;
		this.listener = listener;
		ResponseDispatcher dispatcher = new ResponseDispatcher();
		dispatcher.addListener(new ResponseDispatcher$DataListener() {
			@Override
			public void onResult(int requestId, int code) {
				onImage(SdkUtils.toBitmap(sink.getData()));
			}
		});
		dispatcher.addListener(new ResponseDispatcher$StatusListener() {
			@Override
			public void onStatus(int requestId, int status) {
				// A status result means no image, so the default-address fallback in onImage still
				// applies.
				onImage(null);
			}
		});
		dispatcher.addListener(new ResponseDispatcher$ErrorListener() {
			@Override
			public void onError(int requestId, int error, Exception e) {
				onImage(null);
			}
		});
		SdkHttpClient.getInstance().send(url, null, sink, null, dispatcher, context);
	}

	private void onImage(Bitmap bitmap) {
		// Falls back only when the default address is non-empty and differs from the failed one.
		// The chained request is given no default of its own, so one call tries at most two
		// addresses.
		if (bitmap == null && defaultUrl != null && defaultUrl.length() > 0 && !defaultUrl.equals(url)) {
			new UrlIconRequest().execute(defaultUrl, null, type, context, listener);
			return;
		}
		// A null or destroyed listener gets no callback, not even the failure.
		if (listener == null || listener.isDestroy()) {
			return;
		}
		NdIcon icon = new NdIcon();
		icon.setBitmap(bitmap);
		icon.setType(type);
		// On failure the icon carries no address and the code is -2.
		icon.setUrl(bitmap == null ? null : url);
		listener.callback(bitmap == null ? -2 : 0, icon);
	}
}
