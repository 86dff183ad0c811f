/*
 * Acts as a single entry point through which a game reaches the platform: most public methods
 * forward to the ServiceManager, InitManager or SessionManager singletons and return their result
 * unchanged. Argument checks happen only in init and payProduct, which report -5 for rejected
 * input. The first getInstance call also creates the ServiceManager singleton, so calls are
 * expected to go through getInstance. exitWithPromotion is the one method that starts an activity
 * itself.
 */
package com.nd.commplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.commplatform.activity.AppPromotionActivity;
import com.nd.commplatform.feedback.InitManager;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.ServiceManager;
import com.nd.commplatform.feedback.NameFormatter;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdPagination;

public class NdCommplatform {
	/**
	 * Single shared instance, created on the first getInstance call and kept for the life of the
	 * process.
	 */
	private static NdCommplatform cp = null;

	public static NdCommplatform getInstance(){
		if (cp == null) {
			cp = new NdCommplatform();
			// creates the service manager singleton
			ServiceManager.getInstance();
		}
		return cp;
	}
	
	private NdCommplatform(){};
	/**
	 * Picks the view from SessionManager's login state: the game main view while logged out, the
	 * main view once logged in. The same svcId and ctx are passed either way.
	 */
	public int invokeService(int svcId,final Context ctx){
		return !SessionManager.getInstance().isLoggedIn()?ServiceManager.getInstance().showGameMainView(svcId, ctx):ServiceManager.getInstance().showMainView(svcId,ctx);
	}
	
	public int invokeServiceWithArg(final int svcId,final Context ctx,final int arg){
		return ServiceManager.getInstance().showMainViewWithKey(svcId, ctx,arg);
	}
	
	public int invokeWithAppInfo(int type,final NdAppInfo appInfo){
		return ServiceManager.getInstance().init(type, appInfo);
	}
	
	/**
	 * Returns -5 when appInfo or activity is null, appId is 0 or appKey is null. Otherwise it
	 * returns 0 as soon as InitManager has been handed the work, so the return value reflects only
	 * these checks and the outcome arrives through listener.
	 */
	public int init(final Activity activity, final NdAppInfo appInfo, final OnInitCompleteListener listener){
		if (appInfo==null || appInfo.appId== 0 || appInfo.appKey == null || activity == null) {
			return -5;
		}else {
			// Binds the activity to appInfo before InitManager receives it, so the init sees that
			// context on the app info.
			appInfo.setContext(activity);
			InitManager.getInstance().init(activity,appInfo, listener);
			return 0;
		}
	}
	
	public int enterPlatform(final Context context){
		return ServiceManager.getInstance().openUserCenter(context);
	}
	
	public int enterPlatformWithCode(final Context context,final int code){
		return ServiceManager.getInstance().openWebPageByAppId(context, code);
	}
	
	public int enterPlatformWithTag(final Context context,final String tag){
		return ServiceManager.getInstance().openWebPage(context, tag);
	}
	
	
	
	/**
	 * Result is -5 unless price is in 1..10000 and both ctx and cl are non-null. For example,
	 * price 0 falls into the empty first branch, price 10001 is refused in the else, and price 500
	 * with a context and listener starts queryBalanceAndBuy and returns 0. A 0 result means only
	 * that the purchase started, not that it succeeded.
	 */
	public int payProduct(final String productId,final String productName,final int productPrice,final Context ctx,final NdCallbackListener cl){
		int res = -5;
		NdBaseProductInfo baseInfo = new NdBaseProductInfo();
		baseInfo.setProductId(productId);
		baseInfo.setProductName(productName);
		baseInfo.setPrice(productPrice);
		if (baseInfo == null || productPrice <= 0 || ctx == null || cl == null) { 
			
		} else {
			if (productPrice >= 1 && productPrice <= 10000) {
				ServiceManager.getInstance().queryBalanceAndBuy(-1,baseInfo, 1, ctx, cl);
				res = 0;
			}else{
				res = -5;
			}
		}
		return res;
	}
	
	public void setLogLevel(int flag) {
		ServiceManager.getInstance().setLogLevel(flag);
	}
	
	public void exitWithCallback(final Context ctx,final NdCallbackListener callback){
		ServiceManager.getInstance().exitWithCallback(ctx,callback);
	}
	
	/** Shows the promoted apps; notify hears when they are left. */
	public void exitWithPromotion(final Activity activity,final NdMiscCallbackListener$ExitPromotionNotify notify){
		// The notifier's Messenger travels as the "messenger" extra; a message sent back through
		// it reaches NotifyHandler, which calls notify.notifyExit. notify must not be null, since
		// its field is read here.
		Intent intent = new Intent(activity, AppPromotionActivity.class);
		intent.putExtra("messenger", notify.messenger);
		activity.startActivity(intent);
	}
	
	public void login(final Context ctx,final NdMiscCallbackListener$OnLoginProcessListener listener){
		ServiceManager.getInstance().login(ctx, false,"", listener);
	}
	
	public void setExitListener(final NdPageCallbackListener$OnExitCompleteListener listener){
		InitManager.getInstance().setExitListener(listener);
	}
	
	public void setPauseListener(final NdPageCallbackListener$OnPauseCompleteListener listener){
		InitManager.getInstance().setPauseListener(listener);
	}
	
	/**
	 * 分页查询
	 * @param pagination
	 * @param ctx
	 * @param callback
	 */
	public void queryPagedData(final NdPagination pagination,final Context ctx,final NdCallbackListener callback){
		// Uses the app id held by ServiceManager as the service id for the paged request.
		int svcId = ServiceManager.getInstance().getAppId();
		ServiceManager.getInstance().requestPagedList(svcId, pagination, ctx, callback);
	}
	
	/**
	 * 单条查询
	 * @param uid
	 * @param dataVersion
	 * @param type
	 * @param ctx
	 * @param callback
	 */
	public void queryData(final String uid,final int dataVersion,final String type,final Context ctx,final NdCallbackListener callback){
		int svcId = ServiceManager.getInstance().getAppId();
		ServiceManager.getInstance().requestWithParams(svcId, uid, dataVersion, type, ctx, callback);
	}
	
	public boolean verifyAndStart(final String uid,final String token,final Context ctx,final NdCallbackListener listener){
		// The icon size for ctx's screen is sent together with uid and token.
		int iconSize = NameFormatter.getIconSize(ctx);
		return ServiceManager.getInstance().loadIcon(uid, token, iconSize, ctx, listener);
	}
	
	/**
	 * Returns ServiceManager's app id. The platform activities treat a value of 0 or less as an
	 * uninitialised app.
	 */
	public int getAppState(){
		return ServiceManager.getInstance().getAppId();
	}
	
	/**
	 * Returns the result of opening the message center, not a count computed here.
	 */
	public int getCount(final Context context){
		return ServiceManager.getInstance().openMessageCenter(context);
	}
	
	/**
	 * Same call invokeService makes while logged out, without the login check.
	 */
	public int queryState(int svcId,final Context context){
		return ServiceManager.getInstance().showGameMainView(svcId, context);
	}
	
	public int checkStatus(int svcId, final Context ctx){
		return ServiceManager.getInstance().openAccountCenter(svcId,ctx);
	}
	
	public String getSessionToken(){
		return ServiceManager.getInstance().getSessionId();
	}
	
	public byte[] getSessionData(){
		return ServiceManager.getInstance().buildSessionBytes();
	}
	
	public String getUid(){
		return ServiceManager.getInstance().getUserId();
	}
	
	/**
	 * Returns ServiceManager's user name.
	 */
	public String getToken(){
		return ServiceManager.getInstance().getUserName();
	}
	
	public boolean isLoggedIn(){
		return ServiceManager.getInstance().isLoggedIn();
	}
	
	public NdLoginStatus getLoginStatus() {
		return ServiceManager.getInstance().getLoginStatus();
	}
	
	public boolean isInitialized(){
		return ServiceManager.getInstance().isInitialized();
	}
	
	
}
