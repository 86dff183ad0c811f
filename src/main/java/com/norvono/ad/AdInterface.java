package com.norvono.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

//AD port
public class AdInterface
{
	private static final int SHOW_AD_FLAG = 1;
	private static final int HIDE_AD_FLAG = 2;
	private static final int SHOW_ADWALL_FLAG = 3;

	private static Activity mActivity;
	private static Context mContext;
	private static Handler gHandler = null;

	private static int gPoints = 0;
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

	}

	private static void showAdInfo(int adId)
	{

	}

	public static void hideAdInfo(int adId)
	{

	}

	public static void showAd(int adId, int marginLeft, int marginRight,
			int marginTop, int marginBottom)
	{


	}

	public static void hideAd(int adId)
	{
	

	}

	public static void doShowAdWall(int adId)
	{

	}

	public static void showAdWall(int adId)
	{

	}

	public static void queryAdWallPoints(int adId)
	{

	}

	private static native void nativeNotifyAdWallPointsUpdated(int points, int adId);

	private static void initYoumi()
	{

	}
	private static void queryYoumiPoints(){

	}
	public static void showYoumiOffers(){

	}
	private static void awardYoumiPoints(int points){

	}
	
	private static void initWaps()
	{

	}
	private static void queryWapsPoints(){

	}
	private static void startWapsPointsQueryTimer(){

	}
	public static void showWapsOffers(){

	}

	public static void awardAdWallPoints(int points){

	}
	private static void awardWapsPoints(int points){

	}

	private static boolean gPointsFirstConsumed = false;
	private static int gWapsPoints = 0;
}
