/*
 * Wraps the platform facade NdCommplatform for the game. InitSDK registers the app; pay, feedback
 * and showSocial first make sure an account is logged in. Results return through
 * InitResultListener and PayResultListener. getInstance keeps one shared object but replaces its
 * stored context on every call, and later calls use that context. Orders that come back with a
 * non-zero code are kept in shared preferences, so ExternalChekOrderProcess can ask the server
 * about them later and report those found paid.
 */
package com.norvono.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener$ExitPromotionNotify;
import com.nd.commplatform.NdMiscCallbackListener$OnLoginProcessListener;
import com.nd.commplatform.NdPageCallbackListener$OnExitCompleteListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.feedback.ServiceManager;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.gc.activity.ForumActivity;

public class Pay91 {
	private static final int APP_ID = 100010;
	private static final String APP_KEY = "YOUR_APP_KEY";

	// orders the platform made but did not report as paid: order id -> payId
	private static final String PENDING_ORDERS = "pay91_orders";

	private static Pay91 gInstance = null;
	private Context mContext = null;

	public static Pay91 getInstance(Context context) {
		if (null == gInstance) {
			gInstance = new Pay91();
		}
		// This assignment runs even when the object already exists, so an older context is
		// replaced, not kept.
		gInstance.mContext = context;
		return gInstance;
	}

	public int InitSDK(Activity activity, final InitResultListener listener) {
		NdAppInfo appInfo = new NdAppInfo();
		appInfo.appId = APP_ID;
		appInfo.appKey = APP_KEY;
		// Returns the platform's immediate code; the listener hears the final result later,
		// through onComplete.
		return NdCommplatform.getInstance().init(activity, appInfo, new OnInitCompleteListener() {
			@Override
			protected void onComplete(int result) {
				Log.d("wangbo", "Pay91 init result:" + result);
				listener.onInitResult(result);
			}
		});
	}

	// runs listener with 0 once an account is logged in, else with -11 (not logged in)
	private void login(Context context, final InitResultListener listener) {
		// An existing login answers at once, without opening the login page.
		if (NdCommplatform.getInstance().isLoggedIn()) {
			listener.onInitResult(0);
			return;
		}
		NdCommplatform.getInstance().login(context, new NdMiscCallbackListener$OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(NdLoginStatus status) {
				listener.onInitResult(NdLoginStatus.AccountLogin == status ? 0 : -11);
			}
		});
	}

	public void pay(final Activity activity, final Context context, final InitResultListener initListener,
			final PayResultListener payListener, final int payId, final int price) {
		login(activity, new InitResultListener() {
			public void onInitResult(int loginResult) {
				// The caller hears the login result first. On a failed login, the pay listener
				// gets the login code as its result and no payment starts.
				initListener.onInitResult(loginResult);
				if (0 != loginResult) {
					payListener.onPayResult1(payId, 1, loginResult);
					return;
				}
				// The payId, written as text, is passed as both of payProduct's first two
				// arguments.
				String productId = String.valueOf(payId);
				int ret = NdCommplatform.getInstance().payProduct(productId, productId, price, activity, new NdCallbackListener() {
					@Override
					public void callback(int code, Object value) {
						NdVirtualPayResult result = (NdVirtualPayResult) value;
						// Only an order with a non-zero code and an order id is stored, keyed by
						// that id with the payId as value. An order without an id cannot be
						// checked later.
						if (0 != code && null != result && !TextUtils.isEmpty(result.getOrderId())) {
							context.getSharedPreferences(PENDING_ORDERS, Context.MODE_PRIVATE).edit()
									.putInt(result.getOrderId(), payId).commit();
						}
						payListener.onPayResult1(payId, 1, code);
					}
				});
				// A non-zero return code from payProduct goes to the pay listener as well.
				if (0 != ret) {
					payListener.onPayResult1(payId, 1, ret);
				}
			}
		});
	}

	public void ExternalChekOrderProcess(final PayResultListener listener) {
		final SharedPreferences orders = mContext.getSharedPreferences(PENDING_ORDERS, Context.MODE_PRIVATE);
		// Each stored order gets its own server request, and the answers arrive one by one through
		// the callbacks.
		for (final String orderId : orders.getAll().keySet()) {
			final int payId = orders.getInt(orderId, 0);
			SessionManager.getInstance().requestPayResult(orderId, mContext, new NdCallbackListener() {
				@Override
				public void callback(int code, Object value) {
					// Only a confirmed success removes the order and reaches the listener, with
					// code 0. Failed and unpaid orders stay stored for the next check.
					if (0 == code && ((NdVirtualPayResult) value).isSuccess()) {
						orders.edit().remove(orderId).commit();
						listener.onCheckResult(payId, 1, 0);
					}
				}
			});
		}
	}

	public void exitProcess(final Context context) {
		NdCommplatform.getInstance().setExitListener(new NdPageCallbackListener$OnExitCompleteListener(context) {
			@Override
			public void onComplete() {
				// the promoted apps come last; leaving them exits
				NdCommplatform.getInstance().exitWithPromotion((Activity) context, new NdMiscCallbackListener$ExitPromotionNotify() {
					@Override
					public void notifyExit() {
						PayInterface.exitResult(0);
					}
				});
			}
		});
	}

	public void feedback() {
		final Context context = mContext;
		login(context, new InitResultListener() {
			public void onInitResult(int loginResult) {
				// Feedback opens only after a successful login; otherwise nothing is shown.
				if (0 == loginResult) {
					ServiceManager.getInstance().openFeedbackMenu(context);
				}
			}
		});
	}

	public void showBBS() {
		// The forum opens without a login check, unlike feedback and showSocial.
		Intent intent = new Intent(mContext, ForumActivity.class);
		mContext.startActivity(intent);
	}

	public void showSocial() {
		final Context context = mContext;
		login(context, new InitResultListener() {
			public void onInitResult(int loginResult) {
				if (0 == loginResult) {
					NdCommplatform.getInstance().enterPlatform(context);
				}
			}
		});
	}
}
