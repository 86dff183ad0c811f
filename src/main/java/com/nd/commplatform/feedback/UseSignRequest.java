/*
 * Sends a UseSign value to the server with protocol 609 and reports only the result code through
 * notifyResult. request stores the context, sign and callback, builds a new ResponseDispatcher and
 * sends the packet, keeping its HttpData buffer in pending under the returned id. When data for
 * that id arrives, handleResponse reads the buffer, drops the request and turns the reply into -3
 * if empty or invalid, or into the server code; code 2 also resets AppConfig's login fields.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

public class UseSignRequest extends BaseRequest {
	private final short protocolId = 609;
	/**
	 * Id of the latest send; events for other ids are ignored.
	 */
	int requestId;
	ResponseData response;
	private ResponseDispatcher requestHandler;
	private HashMap pending = new HashMap();
	private String useSign;

	private void initCallbacks() {
		requestHandler = new ResponseDispatcher();
		requestHandler.addListener(new ResponseDispatcher$DataListener() {
			@Override
			public void onResult(int requestId, int code) {
				if (requestId != UseSignRequest.this.requestId) {
					return;
				}
				handleResponse(requestId);
			}
		});

		requestHandler.addListener(new ResponseDispatcher$StatusListener() {
			@Override
			public void onStatus(int requestId, int originalHeaderStatus) {
				// A nonzero header status for the current id reports -2.
				if (originalHeaderStatus != 0
						&& requestId == UseSignRequest.this.requestId) {
					notifyResult(response, -2, null);
				}
			}
		});

		requestHandler.addListener(new ResponseDispatcher$ErrorListener() {
			@Override
			public void onError(int requestId, int errorCode, Exception e) {
				// Error code 0 is not treated as a failure; any other code reports -2.
				if (requestId != UseSignRequest.this.requestId
						|| errorCode == 0) {
					return;
				}
				notifyResult(response, -2, null);
			}
		});
	}

	private void cancelRequest() {
		try {
			SdkHttpClient.getInstance().cancel(requestId, requestHandler);
			pending.remove(Integer.valueOf(requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void handleResponse(int requestId) {
		// The buffer is read first, since cancelRequest removes it from pending.
		HttpData httpData = (HttpData) pending.get(requestId);
		cancelRequest();

		byte[] payload = httpData.getData();

		if (payload == null || payload.length == 0) {
			notifyResult(response, -3, null);
			return;
		}

		response = new ResponseData(payload);
		if (!response.isValid()) {
			LogHelper.error(tag, "Invalid data!", context);
			notifyResult(response, -3, null);
			return;
		}

		int responseCode = response.getCode();
		switch (responseCode) {
		case 0:
			LogHelper.debug(tag, "success request data!", context);
			// Success carries null data; the caller learns the outcome from the code alone.
			notifyResult(response, responseCode, null);
			break;
		case 2:
			LogHelper.error(tag, "this error code is " + responseCode, context);
			// drop the cached login state
			AppConfig.loggedIn = false;
			AppConfig.sessionId = null;
			notifyResult(response, responseCode, null);
			break;
		default:
			LogHelper.error(tag, "this error code is " + responseCode, context);
			notifyResult(response, responseCode, null);
			break;
		}
	}

	private int sendRequest() {
		HttpData httpData = new HttpData();
		requestId = SdkHttpClient.getInstance()
				.send(
						UrlBuilder.getInstance().buildUrl(
								protocolId,
								UrlConfig.baseUrl),
						buildRequestBody(), httpData, null, requestHandler, context);
		pending.put(requestId, httpData);
		return requestId;
	}

	private byte[] buildRequestBody() {
		return new RequestPacket((byte) 0,
				protocolId, context).build(buildParams());
	}

	private HashMap buildParams() {
		LogHelper.debug("TAG", "Set request parameters!", context);
		HashMap paramsMap = new HashMap();
		// The sign goes out as given; a null sign is stored as a null map value.
		paramsMap.put("UseSign", useSign);
		return paramsMap;
	}

	public int request(String useSign, Context context, NdCallbackListener callback) {
		this.context = context;
		this.useSign = useSign;
		this.callback = callback;

		initCallbacks();

		LogHelper.debug(tag, "begin request data!", context);

		return sendRequest();
	}
}
