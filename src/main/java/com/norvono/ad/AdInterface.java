/*
 * Routes banner and offer-wall requests for two ad networks, identified by ADID_YOUMI and
 * ADID_WAPS, to AdNetwork.get(adId). setFrameLayout must run first, because it stores the
 * activity, builds gHandler and initializes both networks; any show, hide or wall call made before
 * it would dereference a null gHandler. The public show, hide and wall methods only post a
 * message, so the actual work runs on the handler's thread. Point queries and awards run on the
 * caller's thread and report the new balance to native code through
 * nativeNotifyAdWallPointsUpdated.
 */
package com.norvono.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import adstub.AdNetwork;

//AD port
public class AdInterface
{
	/**
	 * These are the msg.what codes dispatched by gHandler; arg1 always carries the ad id.
	 */
	private static final int SHOW_AD_FLAG = 1;
	private static final int HIDE_AD_FLAG = 2;
	private static final int SHOW_ADWALL_FLAG = 3;

	private static Activity mActivity;
	private static Context mContext;
	private static Handler gHandler = null;

	/**
	 * Holds the last ADID_YOUMI balance; WAPS balances go to gWapsPoints instead.
	 */
	private static int gPoints = 0;
	/**
	 * -1 means showAd has not yet set a margin; the value is passed to showBanner unchanged.
	 */
	private static int gMarginLeft = -1;
	private static int gMarginRight = -1;
	private static int gMarginTop = -1;
	private static int gMarginBottom = -1;
	
	public static int ADID_YOUMI = 1;
	public static int ADID_WAPS = 2;
	
	private static final String YOUMI_APP_ID = "YOUR_YOUMI_APP_ID";
	private static final String YOUMI_APP_KEY = "YOUR_YOUMI_APP_KEY";

	public static void setFrameLayout(Context context)
	{
		mContext = context;
		mActivity = (Activity) context;
		// The no-argument Handler binds to the Looper of the thread calling setFrameLayout, which
		// is the main thread when called from an activity's onCreate, so posts from any thread are
		// handled there.
		gHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case SHOW_AD_FLAG:
						showAdInfo(msg.arg1);
						break;
					case HIDE_AD_FLAG:
						hideAdInfo(msg.arg1);
						break;
					case SHOW_ADWALL_FLAG:
						doShowAdWall(msg.arg1);
						break;
				}
			}
		};
		initYoumi();
		initWaps();
	}

	private static void showAdInfo(int adId)
	{
		// Reads the margins stored by the most recent showAd, not those of the call that posted
		// this message, so two showAd calls queued before either runs both use the later margins.
		AdNetwork.get(adId).showBanner(mActivity, gMarginLeft, gMarginRight, gMarginTop, gMarginBottom);
	}

	public static void hideAdInfo(int adId)
	{
		AdNetwork.get(adId).hideBanner();
	}

	public static void showAd(int adId, int marginLeft, int marginRight,
			int marginTop, int marginBottom)
	{
		gMarginLeft = marginLeft;
		gMarginRight = marginRight;
		gMarginTop = marginTop;
		gMarginBottom = marginBottom;
		gHandler.obtainMessage(SHOW_AD_FLAG, adId, 0).sendToTarget();
	}

	public static void hideAd(int adId)
	{
		gHandler.obtainMessage(HIDE_AD_FLAG, adId, 0).sendToTarget();
	}

	/**
	 * Only the two known ids do anything; any other id, for example 3, is silently ignored.
	 */
	public static void doShowAdWall(int adId)
	{
		if (adId == ADID_YOUMI) {
			showYoumiOffers();
		} else if (adId == ADID_WAPS) {
			showWapsOffers();
		}
	}

	public static void showAdWall(int adId)
	{
		gHandler.obtainMessage(SHOW_ADWALL_FLAG, adId, 0).sendToTarget();
	}

	/**
	 * Unlike showAdWall, this runs synchronously on the caller's thread and notifies native code
	 * before returning.
	 */
	public static void queryAdWallPoints(int adId)
	{
		if (adId == ADID_YOUMI) {
			queryYoumiPoints();
		} else if (adId == ADID_WAPS) {
			queryWapsPoints();
		}
	}

	private static native void nativeNotifyAdWallPointsUpdated(int points, int adId);

	private static void initYoumi()
	{
		AdNetwork.get(ADID_YOUMI).init(mContext, YOUMI_APP_ID, YOUMI_APP_KEY);
	}
	private static void queryYoumiPoints(){
		gPoints = AdNetwork.get(ADID_YOUMI).queryPoints();
		nativeNotifyAdWallPointsUpdated(gPoints, ADID_YOUMI);
	}
	public static void showYoumiOffers(){
		AdNetwork.get(ADID_YOUMI).showOffers(mActivity);
	}
	private static void awardYoumiPoints(int points){
		gPoints = AdNetwork.get(ADID_YOUMI).awardPoints(points);
		nativeNotifyAdWallPointsUpdated(gPoints, ADID_YOUMI);
	}
	
	private static void initWaps()
	{
		// The WAPS network is initialized with null for both its id and its key.
		AdNetwork.get(ADID_WAPS).init(mContext, null, null);
	}
	private static void queryWapsPoints(){
		gWapsPoints = AdNetwork.get(ADID_WAPS).queryPoints();
		nativeNotifyAdWallPointsUpdated(gWapsPoints, ADID_WAPS);
	}
	/**
	 * Schedules a single WAPS points query 5000 ms later on gHandler's thread; each showWapsOffers
	 * call adds one more such query.
	 */
	private static void startWapsPointsQueryTimer(){
		gHandler.postDelayed(new Runnable() {
			public void run() {
				queryWapsPoints();
			}
		}, 5000);
	}
	public static void showWapsOffers(){
		AdNetwork.get(ADID_WAPS).showOffers(mActivity);
		startWapsPointsQueryTimer();
	}

	/**
	 * Awards the same amount on both networks, so native code receives two notifications, one for
	 * each ad id.
	 */
	public static void awardAdWallPoints(int points){
		awardYoumiPoints(points);
		awardWapsPoints(points);
	}
	private static void awardWapsPoints(int points){
		gWapsPoints = AdNetwork.get(ADID_WAPS).awardPoints(points);
		nativeNotifyAdWallPointsUpdated(gWapsPoints, ADID_WAPS);
	}

	private static boolean gPointsFirstConsumed = false;
	private static int gWapsPoints = 0;
}
