/*
 * Requests one app's icon from the service and reports it as an NdIcon. requestIcon stores the app
 * id and checksum, builds a fresh ResponseDispatcher, then sends; the returned id is kept in
 * requestId and the ResponseHolder in pendingRequests. The dispatcher's listeners act only on
 * events carrying that id. Completion goes to handleResponse, which decodes the body and calls
 * buildIcon, while a nonzero status or an error reports -2 through notifyResult.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

import java.util.HashMap;

public class IconRequest extends BaseIconRequest {
	ResponseData response;
	int requestId;
	private ResponseDispatcher dispatcher;
	/**
	 * Maps a request id to the ResponseHolder passed to SdkHttpClient.send; entries are removed by
	 * cancelRequest.
	 */
	private HashMap pendingRequests = new HashMap();

	private String appId; // app id
	private String checkSum;
	
	private final short requestType;

	public IconRequest() {
		super();
		// Used both to build the URL and as the packet type in buildRequestBody.
		this.requestType = 14;
	}

	private void initDispatcher() {
		dispatcher = new ResponseDispatcher();
		dispatcher.setCompleteListener(new ResponseDispatcher$CompleteListener() {
			@Override
			public void onComplete(int requestId, int bodySize) {
				if (requestId == IconRequest.this.requestId) {
					handleResponse(requestId);
				}
			}
		});
		dispatcher.setStatusListener(new ResponseDispatcher$StatusListener() {
			@Override
			public void onStatus(int requestId, int status) {
				if (status != 0 && requestId == IconRequest.this.requestId) {
					IconRequest.this.notifyResult(response,
							-2, null);
				}
			}
		});
		dispatcher.setErrorListener(new ResponseDispatcher$ErrorListener() {
			@Override
			public void onError(int requestId, int status, Exception ex) {
				if (requestId == IconRequest.this.requestId && status != 0) {
					IconRequest.this.notifyResult(response,
							-2, null);
				}
			}
		});
	}

	/**
	 * If cancel throws, the exception is printed and the map entry is left in place.
	 */
	private void cancelRequest() {
		try {
			SdkHttpClient.getInstance().cancel(requestId, dispatcher);
			pendingRequests.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void handleResponse(int requestId) {
		// The holder must be read before cancelRequest, which removes it from the map.
		ResponseHolder holder = (ResponseHolder) pendingRequests.get(requestId);
		cancelRequest();
		if (holder.getData() == null || holder.getData().length == 0) {
			notifyResult(response, -3,
					null);
		} else {
			response = new ResponseData(holder.getData());
			if (response.isValid()) {
				int errorCode = response.getErrorCode();
				// Each valid response reaches buildIcon whatever its code; code 2 also clears
				// AppConfig's time-sync state first.
				switch (errorCode) {
				case 0:
					LogHelper.info(tag, "success request data!", context);

					break;
				case 2:
					LogHelper.error(tag, "this error code is " + errorCode,
							context);
					AppConfig.timeSynced = false;
					AppConfig.serverTime = null;
					break;
				default:
					LogHelper.error(tag, "this error code is " + errorCode,
							context);
					break;
				}
				buildIcon(errorCode);
			} else {
				LogHelper.error(tag, "Invalid data!", context);
				notifyResult(response, -3, null);
			}
		}
	}

	private int sendRequest() {
		ResponseHolder holder = new ResponseHolder();
		requestId = SdkHttpClient
				.getInstance()
				.send(UrlBuilder.getInstance().buildUrl(requestType, UrlConfig.serviceUrl), buildRequestBody(),
						holder, null, dispatcher, context);
		pendingRequests.put(requestId, holder);
		return requestId;
	}

	private void buildIcon(int errorCode) {
		NdIcon icon = new NdIcon();
		icon.setBitmap(null);

		// Nonzero codes yield an icon with only type and id set and a null bitmap. A bitmap is
		// decoded only when the checksum is non-null and differs from the fixed constant and the
		// data is non-blank; the checksum is still copied otherwise.
		if (errorCode == 0) {
			String photoData = response.getValue("IconData");
			String serverCheckSum = response.getValue("CheckSum");
			if (serverCheckSum != null
					&& !(serverCheckSum.equals("ffffffffffffffffffffffffffffffff"))) {
				if ((photoData != null) && (!photoData.trim().equals(""))) {
					byte[] iconBytes = DataCodec.decode(photoData);
					icon.setBitmap(SdkUtils.toBitmap(iconBytes));
				}
			}
			icon.setCheckSum(serverCheckSum);
		}
		
		icon.setType(1);
		icon.setId(appId);
		notifyResult(response, errorCode, icon);
	}

	private byte[] buildRequestBody() {
		PacketEncoder encoder = new PacketEncoder((byte) 0,
				requestType, context);
		return encoder.encode(buildParams());
	}

	/**
	 * 设置请求参数
	 * 
	 * @return 请求参数Map
	 */
	private HashMap buildParams() {
		LogHelper.info("TAG", "Set request parameters!", context);
		RequestParams map = new RequestParams();
		map.addParam("CheckSum", checkSum);
		map.addParam("AppId", appId);
		return map;
	}

	/**
	 * 发送获取图像的请求
	 * 
	 * @param appId
	 *            app id
	 * @param checkSum
	 *            图像校验值
	 * @param context
	 *            context
	 * @param listener
	 *            listener
	 */
	public int requestIcon(String appId, String checkSum, Context context, 
			NdCallbackListener listener) {
		// These fields must be set before sendRequest, since buildParams and the send read them;
		// the return value is the new request id.
		this.appId = appId;
		this.checkSum = checkSum;
		this.context = context;
		this.listener = listener;
		initDispatcher();
		LogHelper.info(this.tag, "begin request data!", this.context);
		return sendRequest();
	}
}
