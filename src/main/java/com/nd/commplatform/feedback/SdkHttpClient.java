package com.nd.commplatform.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The platform's HTTP client. send posts the body on a background thread and reports to the
 * dispatcher on the main thread, always after send has returned: the sink is filled before a data
 * event; an HTTP status other than 200 gives a status event, a transport failure an error event.
 * A cancelled request reports nothing more.
 */
public class SdkHttpClient {
	private static SdkHttpClient instance;
	private int lastId;
	private final Set pending = Collections.synchronizedSet(new HashSet());
	boolean enabled = true;

	public static synchronized SdkHttpClient getInstance() {
		if (instance == null) {
			instance = new SdkHttpClient();
		}
		return instance;
	}

	/** Turns the request layer's debug log on or off. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public synchronized int send(final String url, final byte[] body, final HttpData sink, Object ref,
			final ResponseDispatcher dispatcher, Context context) {
		final int requestId = ++lastId;
		pending.add(Integer.valueOf(requestId));
		final Handler handler = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				Exception error = null;
				byte[] data = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(30000);
					if (body != null) {
						connection.setDoOutput(true);
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
						OutputStream out = connection.getOutputStream();
						out.write(body);
						out.close();
					}
					status = connection.getResponseCode();
					if (status == 200) {
						status = 0;
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;) {
							bytes.write(buffer, 0, n);
						}
						in.close();
						data = bytes.toByteArray();
					}
					connection.disconnect();
				} catch (Exception e) {
					error = e;
				}
				final int finalStatus = status;
				final Exception finalError = error;
				final byte[] finalData = data;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!pending.remove(Integer.valueOf(requestId))) {
							return;
						}
						if (finalError != null) {
							LogHelper.error("SdkLogger", url + ": " + finalError, null);
							dispatcher.fireError(requestId, -1, finalError);
						} else if (finalStatus != 0) {
							dispatcher.fireStatus(requestId, finalStatus);
						} else {
							sink.data = finalData;
							dispatcher.fireData(requestId, finalData.length);
						}
					}
				});
			}
		});
		thread.setDaemon(true);
		thread.start();
		return requestId;
	}

	/** No further event of this request reaches the dispatcher. */
	public void cancel(int requestId, ResponseDispatcher dispatcher) {
		pending.remove(Integer.valueOf(requestId));
	}
}
