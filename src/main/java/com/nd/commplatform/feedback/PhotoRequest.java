/*
 * Requests a user's photo, keyed by uin and photo type, and reports it as an NdIcon. requestPhoto
 * stores its arguments, builds a new ResponseDispatcher and sends, saving the returned id in
 * requestId and the ResponseHolder in pendingRequests. Listener events for any other id are
 * ignored. Completion for the current id runs handleResponse, which reports -3 for an empty or
 * invalid body and otherwise passes the server's error code to buildPhoto, while a nonzero status
 * or an error reports -2.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

import java.util.HashMap;

public class PhotoRequest extends BaseIconRequest {
	ResponseData response;
	/**
	 * Id of the most recent send; every dispatcher event is compared against it.
	 */
	int requestId;
	private ResponseDispatcher dispatcher;
	private HashMap pendingRequests = new HashMap();

	private String uin; // 远程通信id
	private String photoType; // 图像类型
	private String checkSum;

	private final short requestType;

	public PhotoRequest() {
		super();
		// Selects the service both in the URL and in the encoded packet.
		this.requestType = 13;
	}

	private void initDispatcher() {
		dispatcher = new ResponseDispatcher();
		dispatcher.setCompleteListener(new ResponseDispatcher$CompleteListener() {
			@Override
			public void onComplete(int requestId, int bodySize) {
				if (requestId == PhotoRequest.this.requestId) {
					handleResponse(requestId);
				}
			}
		});
		dispatcher.setStatusListener(new ResponseDispatcher$StatusListener() {
			@Override
			public void onStatus(int requestId, int status) {
				if (status != 0 && requestId == PhotoRequest.this.requestId) {
					// The response field may still be null here, or hold a previous request's
					// data.
					notifyResult(response, 
							-2, null);
				}
			}
		});
		dispatcher.setErrorListener(new ResponseDispatcher$ErrorListener() {
			@Override
			public void onError(int requestId, int status, Exception ex) {
				if (requestId == PhotoRequest.this.requestId && status != 0) {
					notifyResult(response,
							-2, null);
				}
			}
		});
	}

	private void cancelRequest() {
		try {
			SdkHttpClient.getInstance().cancel(requestId, dispatcher);
			pendingRequests.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void handleResponse(int requestId) {
		// Looked up before cancelRequest because that call removes the map entry.
		ResponseHolder holder = (ResponseHolder) pendingRequests.get(requestId);
		cancelRequest();
		if (holder.getData() == null || holder.getData().length == 0) {
			notifyResult(response, -3,
					null);
		} else {
			response = new ResponseData(holder.getData());
			if (response.isValid()) {
				int errorCode = response.getErrorCode();
				switch (errorCode) {
				case 0:
					LogHelper.info(tag, "success request data!", context);

					break;
				case 2:
					LogHelper.error(tag, "this error code is " + errorCode,
							context);
					// Code 2 clears AppConfig.timeSynced and serverTime before the photo is built.
					AppConfig.timeSynced = false;
					AppConfig.serverTime = null;
					break;
				default:
					LogHelper.error(tag, "this error code is " + errorCode,
							context);
					break;
				}
				buildPhoto(errorCode);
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

	private void buildPhoto(int errorCode) {
		Bitmap bitmap = null;
		NdIcon icon = new NdIcon();
		icon.setDefault(false);

		if (errorCode == 0) {
			String photoData = response.getValue("PhotoData");
			String serverCheckSum = response.getValue("CheckSum");
			// Only a non-null checksum other than the fixed constant, together with non-blank
			// PhotoData, yields a bitmap; otherwise bitmap stays null.
			if (serverCheckSum != null
					&& !(serverCheckSum.equals("ffffffffffffffffffffffffffffffff"))) {
				if ((photoData != null) && (!photoData.trim().equals(""))) {
					byte[] iconBytes = DataCodec.decode(photoData);
					bitmap = SdkUtils.toBitmap(iconBytes);
				}
			}

			icon.setCheckSum(serverCheckSum);
		}
		// When given, photoType must be a decimal integer string, since Integer.parseInt throws
		// NumberFormatException otherwise; for example "2" gives type 2, and null falls back to
		// type 1.
		if (photoType != null) {
			icon.setType(Integer.parseInt(photoType));
		} else {
			icon.setType(1);
		}
		icon.setId(uin);
		icon.setBitmap(bitmap);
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
		map.addParam("Uin", uin);
		map.addParam("PhotoType", photoType);
		map.addParam("CheckSum", checkSum);
		return map;
	}

	/**
	 * 发送获取图像的请求
	 * 
	 * @param uin
	 *            远程通信id
	 * @param photoType
	 *            图像类型
	 * @param checkSum
	 *            图像校验值
	 * @param context
	 *            context
	 * @param listener
	 *            listener
	 */
	public int requestPhoto(String uin, String photoType, String checkSum, Context context,
			NdCallbackListener listener) {
		// These fields are read later by buildParams and the send, so they are assigned first.
		this.uin = uin;
		this.photoType = photoType;
		this.checkSum = checkSum;
		this.context = context;
		this.listener = listener;
		initDispatcher();
		LogHelper.info(this.tag, "begin request data!", this.context);
		return sendRequest();
	}
}
