/*
 * Static bridge between native game code, the Pay91 payment SDK, device telephony data and the
 * Bugs toolbar. setContext must run first (Bugs.onCreate calls it), since every method uses
 * mContext or mHandler. To start a purchase, pay reads the channel from native code and launches
 * PaylistActivity with the pay id and native price. Results return through the PayResultListener
 * callbacks, and payNotify repeats the native onPayResult once per count. Pause requests are
 * posted to mHandler, so Bugs.setInternalGamePaused and native pauseGameCallBack run on the
 * handler's thread.
 */
package com.norvono.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.norvono.chongchong.Bugs;

public class PayInterface implements PayResultListener {
	/**
	 * These are the values compared with gPayType; PaylistActivity has a branch only for
	 * PAYTYPE_91.
	 */
	public static final int PAYTYPE_MM = 1;
	public static final int PAYTYPE_GFAN = 2;
	public static final int PAYTYPE_91 = 3;
	public static final int PAYTYPE_HUAWEI = 4;
	public static final int PAYTYPE_LIANTONG = 5;
	public static final int PAYTYPE_ALIPAY = 6;
	public static final int PAYTYPE_MM_ALIPAY = 7;
	
	private static PayInterface gInstance = null;
	private static Context mContext = null;
	private static Context mActivityClass = null;
	
	/**
	 * Overwritten by getPayChannel on every pay call, so this default holds only until the first
	 * purchase.
	 */
	public static int gPayType =PAYTYPE_GFAN; 
	
	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getAppVer() {
		String version = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
	        Log.d("wangbo", "getAppVer Exception" + e.toString());
		}
		return version;
	}

	public static int show91ToolBar() {
		Log.d("wangbo", "show91ToolBar");
		Bugs.showToolBar();

		return 0;
	}
	
	public static int hide91ToolBar() {
		Log.d("wangbo", "hide91ToolBar");
		Bugs.hideToolBar();
		return 0;
	}
	
	public static int feedback() {
		Pay91.getInstance(mContext).feedback();
		return 0;
	}
	
	public static int showBBS() {
		Pay91.getInstance(mContext).showBBS();
		return 0;
	}
	
	public static int showSocial() {
		Pay91.getInstance(mContext).showSocial();
		return 0;
	}
	
	public static int checkOrderProcess() {
		// A fresh PayInterface receives the check result, which onCheckResult routes to payNotify.
		Pay91.getInstance(mContext).ExternalChekOrderProcess(new PayInterface());
		return 0;
	}
	
	public static int exitReqProcess() {				
		Pay91.getInstance(mContext).exitProcess(mActivityClass);
		return 0;
	}
	
	public static String getTelNum() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	public static String getImsi() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	
	public static String getAId() {
		return "";
	}
	
	public static String getUniqueId() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);  
		return tm.getDeviceId();
	}
	
	public static void setContext(Context context, Context activityClass) {
		mContext = context;
		mActivityClass = activityClass;
		
		// The handler is created only once and bound to the first caller's looper; later calls
		// update the contexts but keep it.
		if (null == mHandler) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
						switch (msg.what) {
							case 0:
								Bugs.setInternalGamePaused(true);
								break;
							case 1:
								pauseGameCallBack();
								break;
						}
				}
			};
		}
	}
	
	private static native void onPayResult(
			int payMoney,
			int payMarrow,
			int payResult);
	
	private static native void onExitResult(int exitResult);
	
	private static native int getPayChannel();
	
	/**
	 * The argument is the pay id, sent as "payId", with the price taken from native getPayPrice.
	 * startType 1 makes PaylistActivity run a purchase.
	 */
	public static int pay(int payMarrow) {
		gPayType = getPayChannel();
		Log.d("wangbo", "payId:" + payMarrow);
		Intent intent = new Intent(mContext, PaylistActivity.class);

		intent.putExtra("startType", 1);
		intent.putExtra("payId", payMarrow);
		intent.putExtra("payPrice", getPayPrice(payMarrow));
		
		mContext.startActivity(intent);

		return 0;
	}
	
	private static native int getPayPrice(int payPrice);
	
	private static native int getPayMarrows(int payPrice);
	
	public static int getPrice(int payId) {
		return getPayPrice(payId);
	}
	
	public static int getMarrows(int payId) {
		return getPayMarrows(payId);
	}
	
	private static Handler mHandler;

	/**
	 * what 0 calls setInternalGamePaused(true), which registers the NdCommplatform pause listener.
	 * When that listener completes, pauseInternalGameCallBack posts what 1, and native
	 * pauseGameCallBack then runs.
	 */
	public static int pauseInternalGame() {
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = 0;
		msg.sendToTarget();
		return 0;
	}

	static native void pauseGameCallBack();
	public static int pauseInternalGameCallBack() {
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = 1;
		msg.sendToTarget();
		return 0;
	}
	
	@Override
	public void onCheckResult(int payID, int result, int retVal) {
		Log.d("wangbo", "onCheckResult payId:" + payID + " count:" + result + " result:" + retVal);
		payNotify(payID, result, retVal);
	}
	
	@Override
	public void onPayResult1(int payID, int result, int retVal) {
		Log.d("wangbo", "onPayResult1 payId:" + payID + " count:" + result + " result:" + retVal);
		payNotify(payID, result, retVal);
	}
	
	/**
	 * count is the callbacks' middle argument, used as a repeat count. For example, 3 notifies
	 * native code three times with (PAYTYPE_91, payId, result); 0 or a negative value sends
	 * nothing.
	 */
	public static void payNotify(int payId, int count, int result) {
		for (int i = 0; i < count; i++) {
			onPayResult(PAYTYPE_91, payId, result);
		}
		Log.d("wangbo", "PayInterface payNotify end");
	}

	public static int exitResult(int result) {
		Log.d("wangbo", "exitResult:" + result);
		onExitResult(result);
		return 0;
	}
}
