/*
 * Lazily creates one shared instance. On first use it prepares cache directories, reads optional
 * debug overrides from external storage and deletes the old cache directory, then acts as a front
 * for nearly every platform operation. Almost all state lives in static fields of AppConfig,
 * UrlConfig and LoginStorage, so getters read those fields and most operations build a fresh
 * request object, pass the caller's arguments and listener on, and return. Login flows join
 * getLoginConfig, which picks stored account settings from the local login cache or from
 * LoginStorage, with chains that register first and then log in. Feedback methods load a cached
 * copy from FeedbackStore, send its key with a server request, and choose in the callback whether
 * to hand back the cached or the new data. setContext must be called before the methods that read
 * the held context.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener$OnLoginProcessListener;
import com.nd.commplatform.entry.FeedbackMenuList;
import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdAdvanceSearch;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayForAnotherRequest;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdUserInfo;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Has no public constructor, so callers reach it only through getInstance; most methods read or
 * write static configuration rather than instance fields.
 */
public class SessionManager {
	
	/**
	 * Stays null until the first getInstance call creates and initializes the instance.
	 */
	private static SessionManager instance = null;
	
	private boolean initialized = false;
	
	/**
	 * Only getInstance calls this, which keeps creation and initialization in one place.
	 */
	private SessionManager() {
	}
	
	/**
	 * Directories are created before the debug files are read; both steps do nothing when external
	 * storage is not mounted.
	 */
	private void initialize() {
		this.createCacheDirectories();
		this.loadDebugConfig();
	}
	
	/**
	 * The version-update debug flag is always looked for, but URL overrides are read only while
	 * AppConfig.skipDebugUrls is false, so setting that flag beforehand keeps the built-in
	 * addresses.
	 */
	private void loadDebugConfig() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String sdCardPath = Environment.getExternalStorageDirectory().getPath();
			// Falls back to a fixed mount path when the platform reports a null or empty storage
			// path.
			if (sdCardPath == null || sdCardPath.equals(""))
				sdCardPath = "/sdcard";
			
			this.loadVersionUpdateDebug(sdCardPath);
			if (!AppConfig.skipDebugUrls)
				this.loadDebugUrls(sdCardPath);
		}
	}
	
	/**
	 * Runs only when external storage is mounted and LocalLoginCache.isAvailable() is true. The
	 * six directory names here are the same names the cache getters near the end of the class pass
	 * to setDirectory, so renaming one means changing both places.
	 */
	private void createCacheDirectories() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && LocalLoginCache.isAvailable()) {
			new CacheDirectory("portrait").create();
			new CacheDirectory("app").create();
			new CacheDirectory("achievement").create();
			new CacheDirectory("3rd_platform").create();
			new CacheDirectory("leaderboard").create();
			new CacheDirectory("goods").create();
			// Cleaning, SDK cache setup and clearing the local login cache come after the
			// directories exist, in this order.
			CacheCleaner.clean();
			SdkUtils.initCache();
			LocalLoginCache.clear();
		}
	}
	
	/**
	 * The first call disables the shared HTTP client, builds and initializes the instance, then
	 * removes AppConfig.getCacheDir(). Later calls only return the stored instance.
	 */
	public static SessionManager getInstance() {
		if (instance == null) {
			SdkHttpClient.getInstance().setEnabled(false);
			
			instance = new SessionManager();
			instance.initialize();
			try{
				File f = new File(AppConfig.getCacheDir());
				// Deletion goes one level deep: a subdirectory that still holds files is not
				// removed by File.delete, and then the parent delete also fails and the directory
				// stays.
				if (f.isDirectory()) {
					File[] files = f.listFiles();
					if (files != null) {
						for (File f2 : files) {
							f2.delete();
						}
					}
					f.delete();
				}
			}
			catch(Exception e){e.printStackTrace();}
		}
		return instance;
	}
	
	/**
	 * Unpacks account, password, auto-login and remember flags from the config into a
	 * LoginRequest. It always returns true, and loginWithAccount returns that value as its own.
	 */
	private boolean loginWithConfig(final NdLoginConfig config, final Context context, final NdCallbackListener listener) {
		new LoginRequest().execute(config.getAccount(),
									config.getPassword(),
									config.isAutoLogin(),
									config.isRemember(),
									context,
									listener);
		return true;
	}
	
	/**
	 * Reads an XML file at the root of external storage. Each direct child element of the root
	 * with at least one child node is matched by name, ignoring case, against a fixed set; the
	 * match sets one UrlConfig field. For example, a child element ActPayUrl with text x sets
	 * UrlConfig.payUrl to x. Unknown names are skipped.
	 */
	private void loadDebugUrls(String sdCardPath){
		StringBuilder path = new StringBuilder(sdCardPath);
		path.append(File.separator).append("debugUrl.xml");
    	File f = new File(path.toString());
    	if (f.exists()) {
	    	try{
		    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    	DocumentBuilder builder = factory.newDocumentBuilder();
		    	// Parser setup, parse and I/O errors are printed and end the scan, keeping
		    	// whatever fields were set before the failure.
		    	Document doc = builder.parse(f);
		    	Element element = doc.getDocumentElement();
		    	if (element != null) {
			    	NodeList launchdoms = element.getChildNodes();
			    	if (launchdoms != null) {
			    		int count = launchdoms.getLength();
			    		for (int i = 0; i < count; ++i) {
			    			Node node = launchdoms.item(i);
			    			// an empty element leaves its address as it was
			    			if (node.getNodeType() == Node.ELEMENT_NODE && node.getFirstChild() != null) {
			    				Element dom = (Element) node;
						    	String sname = dom.getNodeName();
						    	// Takes only the first child's node value. If that first child is
						    	// an element rather than text, DOM returns null, and null is what
						    	// gets stored.
						    	String svalue = dom.getFirstChild().getNodeValue();
						    	if (sname.equalsIgnoreCase("ActUserCenterUrl")) {
						    		UrlConfig.userCenterUrl = svalue;
						    	}
						    	else if (sname.equalsIgnoreCase("ActPayUrl")) {
						    		UrlConfig.payUrl = svalue;
						    	}
						    	else if (sname.equalsIgnoreCase("ActPayUrlTest")) {
						    		UrlConfig.payUrlTest = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActRechargeUrl")) {
						    		UrlConfig.rechargeUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActFPUrl")) {
						    		UrlConfig.fpUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActMessageUrl")) {
						    		UrlConfig.messageUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActWebRechargeUrl")) {
						    		UrlConfig.webRechargeUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActRankUrl")) {
						    		UrlConfig.rankUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActShopUrl")) {
						    		UrlConfig.shopUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActAnalystUrl")) {
						    		UrlConfig.analystUrl = svalue;
					    		}
						    	else if (sname.equalsIgnoreCase("ActVirtualPayUrl")) {
						    		UrlConfig.virtualPayUrl = svalue;
						    	}
						    	else if (sname.equalsIgnoreCase("ActCustomVirtualPayUrl")) {
						    		UrlConfig.customVirtualPayUrl = svalue;
						    	}
						    	else if (sname.equalsIgnoreCase("SoftwarePromotionUrl")) {
						    		UrlConfig.promotionUrl = svalue;
						    	}
						    	else if (sname.equalsIgnoreCase("ActBBSUrl")) {
						    		UrlConfig.bbsUrl = svalue;
						    	}
			    			}
			    		}
			    	}
		    	}
	    	}
	    	catch (ParserConfigurationException e) {
	    		e.printStackTrace();
	    	}
	    	catch (SAXException e) {
	    		e.printStackTrace();
	    	}
	    	catch (IOException e) {
	    		e.printStackTrace();
	    	}
    	}
	}
	
	/**
	 * Sets AppConfig.versionUpdateDebug only when the root element is named versionupdate_debug,
	 * ignoring case, and its trimmed text is exactly true in lower case. A value of " true " turns
	 * it on, TRUE does not, and nothing here ever turns it back off.
	 */
	private void loadVersionUpdateDebug(String sdCardPath) {
		StringBuilder bder = new StringBuilder(sdCardPath);
		bder.append(File.separator).append("versionupdate_debug.xml");
    	File f = new File(bder.toString());
    	if (f.exists()) {
	    	try{
		    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    	DocumentBuilder builder = factory.newDocumentBuilder();
		    	Document doc = builder.parse(f);
		    	Element element = doc.getDocumentElement();
		    	String sname = element.getNodeName();
		    	// getTextContent joins the text of all descendants, so nested elements add to the
		    	// compared value.
		    	String svalue = element.getTextContent();
		    	if (sname.equalsIgnoreCase("versionupdate_debug")) {
		    		if (svalue != null && svalue.trim().equals("true")) {
		    			AppConfig.versionUpdateDebug = true;
		    		}
		    	}
	    	}
	    	catch (ParserConfigurationException e) {
	    		e.printStackTrace();
	    	}
	    	catch (SAXException e) {
	    		e.printStackTrace();
	    	}
	    	catch (IOException e) {
	    		e.printStackTrace();
	    	}
    	}
	}
	
	/**
	 * Reads DebugFlags, not AppConfig, so it is independent of the debug XML files loaded at
	 * startup.
	 */
	public boolean isDebugMode() {
		return DebugFlags.debugMode;
	}
	
	public NdLoginStatus getLoginStatus() {
		// Account login is checked first, so when both flags are set the result is AccountLogin;
		// GuestLogin needs loggedIn false and guestLogin true.
		return isLoggedIn() ? NdLoginStatus.AccountLogin : isGuestLogin() ? NdLoginStatus.GuestLogin : NdLoginStatus.NotLogin;
	}
	
	public boolean isLoggedIn() {
		return AppConfig.loggedIn;
	}
	
	public boolean isGuestLogin() {
		return AppConfig.guestLogin;
	}

	public boolean isOfflineMode() {
		return AppConfig.offlineMode;
	}
	
	/**
	 * Each URL getter calls UrlBuilder.init() before UrlBuilder.build, each with its own negative
	 * selector.
	 */
	public String getUrl(String param) {
		UrlBuilder.init();
		return UrlBuilder.build(-4, param);
	}
	
	/**
	 * Builds the forum address from UrlConfig.bbsUrl, which the debug XML may have replaced, and
	 * ends it with a SessionId parameter that has no value.
	 */
	public String getBbsUrlWithSession() {
		UrlBuilder.init();
		String url = UrlBuilder.build(-5, UrlConfig.bbsUrl);
		return url + "?SessionId=";
	}
	
	public String getPackageValue(Context context, String label) {
		return PackageInfoHelper.getValue(context, label);
	}
	
	public void setAppId(int appId) {
		AppConfig.appId = appId;
	}
	
	public void requestList(int subType, Context context, NdCallbackListener listener) {
		new ListRequest().execute(subType, context, listener);
	}
	
	public void requestPaged(int subType, NdPagination pagination, Context context, NdCallbackListener listener) {
		// The sub-type travels as a string here, while the sibling requests receive it as an int.
		new PagedRequest().execute(String.valueOf(subType), pagination, context, listener);
	}
	
	public void requestSearch(int subType, String value, int start, int count,
			NdPagination pagination, Context context, NdCallbackListener listener) {
		new SearchRequest().execute(subType,
									value,
									start,
									count,
									pagination,
									context,
									listener);
	}
	
	public void requestSearchByName(int firstProperty, String value,
			int subType, String name, Context context, NdCallbackListener listener) {
		new SearchByNameRequest().execute(firstProperty,
									value,
									subType,
									name,
									context,
									listener);
	}
	
	public void requestInfo(int subType, String userId, Context context, NdCallbackListener listener) {
		new InfoRequest().execute(subType,
									userId,
									context,
									listener);
	}
	
	public void requestModify(int subType, String valueType, String value,
			Context context, NdCallbackListener listener) {
		new ModifyRequest().execute(subType,
									valueType,
									value,
									context,
									listener);
	}
	
	public void requestPermission(int bindType, String friendId, String bindId,
			boolean isBehavior, Context context, NdCallbackListener listener) {
		new PermissionRequest().execute(bindType,
									friendId,
									bindId,
									isBehavior,
									context,
									listener);
	}
	
	/**
	 * Logs a fixed version tag, drops the cached account and session id, then lets
	 * AppConfig.reset() clear the rest of the configuration.
	 */
	public void clearLocalSession(Context context) {
		Log.d("91SDK version", "3.2.6.1");
		
		LoginStorage.cachedAccount = null;
		AppConfig.sessionId = null;
		AppConfig.reset();
	}
	
	/**
	 * With no guest session id (null or empty), a RegisterRequest runs first, and only response
	 * code 0 goes on to SmsLoginRequest with the caller's listener. Any other code is passed to
	 * the listener with null data when a listener was given. With a guest session already present,
	 * registration is skipped.
	 */
	public void registerOrLogin(final Context context, final int flag,
			final NdCallbackListener listener) {
		if (TextUtils.isEmpty(AppConfig.guestSessionId)) {
			new RegisterRequest().execute(context,
									new NdCallbackListener() {
				@Override
				public void callback(int responseCode, Object data) {
					if (responseCode == 0) {
						new SmsLoginRequest().execute(context,
										flag,
										listener);
					}
					else {
						if (listener != null) {
							listener.callback(responseCode, null);
						}
					}
				}
			});
		}
		else {
			new SmsLoginRequest().execute(context,
										flag,
										listener);
		}
	}
	
	public void register(Context context, NdCallbackListener listener) {
		new RegisterRequest().execute(context,
									listener);
	}
	
	/**
	 * Unlike the overload above, this one sends explicit account credentials and a remember
	 * choice.
	 */
	public void register(String account, String password, boolean remember, Context context,
			NdCallbackListener listener) {
		new RegisterRequest().execute(account, password, remember, context, listener);
	}
	
	/**
	 * Stores the menu's storage key under the current user name, the same key that requestFeedback
	 * reads back through FeedbackStore.loadMenu.
	 */
	public void saveFeedbackMenu(Context context, FeedbackMenuList menu) {
		FeedbackStore.saveMenu(context, menu.getStorageKey(), getUserName());
	}
	
	public void bind(Context context, String account, int type, String accessToken,
			NdCallbackListener listener) {
		new BindRequest().execute(context,
									account,
									type,
									accessToken,
									listener);
	}
	
	public void pay(Context context, String paramString, NdCallbackListener listener) {
		new PayRequest().execute(paramString,
								context,
								listener);
	}
	
	public void charge(Context context, String userId, String password,
			NdCallbackListener listener) {
		new ChargeRequest().execute(userId,
									password,
									context,
									listener);
	}

	public void requestProfile(Context context, String serverId, String zoneId,
			String roleId, String roleName, final NdCallbackListener listener) {
		// The channel and the host package name are added here, so callers pass only the role
		// details.
		String channel = SdkUtils.getChannel();
		String packageName = context.getPackageName();
		new ProfileRequest().execute(context, serverId, zoneId, roleId, roleName, channel, packageName, 
									listener);
	}

	public void payOrder(Context context, String productId, String productName,
			String productDesc, String payDescription, boolean needConfirm, final NdCallbackListener listener) {
		new PayOrderRequest().execute(productId,
				productName,
				productDesc,
				payDescription,
				needConfirm,
				context,
				listener);
	}
	
	/**
	 * When isRememberAccount is true the stored account is overwritten with an empty string.
	 * Auto-login is switched off and the stored session cleared in either case.
	 */
	public void clearAccount(Context context, boolean isRememberAccount) {
		if (isRememberAccount)
			LoginStorage.saveAccount(context, "");
		
		LoginStorage.setAutoLogin(context, false);
		LoginStorage.clearSession(context);
	}
	
	/**
	 * Writes the app id and key under the keys that restoreFromBundle reads back. A null bundle is
	 * ignored.
	 */
	public void saveToBundle(Bundle bundle) {
		if (bundle != null) {
			bundle.putInt("ndappid", getInstance().getAppId());
			bundle.putString("ndappkey", getInstance().getAppKey());
		}
	}
	
	public void restoreFromBundle(Bundle bundle) {
		if (bundle != null) {
			// Bundle.getInt gives 0 and getString gives null for missing keys, and those values
			// then overwrite AppConfig.
			int appId = bundle.getInt("ndappid");
			String appKey = bundle.getString("ndappkey");
			
			setAppId(appId);
			setAppKey(appKey);
		}
	}
	
	/**
	 * If the friend list is already loaded, the observer gets the current list at once, then is
	 * registered for later changes.
	 */
	public void addFriendObserver(FriendListObserver observer) {
		if (FriendManager.getInstance().isLoaded()) {
			List friends = FriendManager.getInstance().getFriends();
			observer.update(FriendBackgroundManager.getInstance(), friends);
		}
		
		FriendBackgroundManager.getInstance().addObserver(observer);
	}
	
	public void removeFriendObserver(FriendListObserver observer) {
		FriendBackgroundManager.getInstance().deleteObserver(observer);
	}
	
	/**
	 * A null value sends nothing and the listener is never called. The value goes in the third of
	 * PasswordRequest's four positional slots.
	 */
	public void verifyPayPassword(NDCanPayPassword value, Context context, NdCallbackListener listener) {
		if (null != value) {
			new PasswordRequest().execute(null, null,
					String.valueOf(value.getValue()), 
					null, context, listener);
		}
	}
	
	/**
	 * An age of -1 means unset and is sent as null. Sex maps NULL to 0, Male to 1 and Female to 2;
	 * any other value stays null. For example, min 18 and max -1 send 18 and null.
	 */
	public void searchAdvanced(NdAdvanceSearch search, NdPagination page, Context context, NdCallbackListener listener) {
		AdvanceSearchRequest request = new AdvanceSearchRequest();
				
		String mininalAge = null;
		String maxinalAge = null;
		
		String sex = null;

		if (-1 != search.getMinAge()) {
			mininalAge = String.valueOf(search.getMinAge());
		}
		if (-1 != search.getMaxAge()) {
			maxinalAge = String.valueOf(search.getMaxAge());
		}
		
		NdSex tSex = search.getSex();
		if (NdSex.NULL == tSex) {
			sex = "0";
		} else if (NdSex.Male == tSex) {
			sex = "1";
		} else if (NdSex.Female == tSex) {
			sex = "2";
		}
		
		request.execute(mininalAge,
				maxinalAge,
				sex,
				search.getProvince(),
				search.getCity(),
				page.getPage(),
				page.getPageSize(),
				context,
				listener);
	}
	
	public void buy(NdBuyInfo buyInfo, Context context, NdCallbackListener listener) {
		// Prices are formatted with exactly two decimals, so 12.5 is sent as 12.50 and 3 as 3.00.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		
		new BuyRequest().execute(buyInfo.getId(),
				buyInfo.getName(),
				buyInfo.getDesc(),
				decimalFormat.format(buyInfo.getPrice()),
				decimalFormat.format(buyInfo.getOriginalPrice()),
				String.valueOf(buyInfo.getCount()),
				buyInfo.getExtra(),
				context,
				listener);
	}
	
	/**
	 * Builds a year-and-month text: year padded to four digits, month to two, so month 3 becomes
	 * 03. A -1 year takes the current year and a -1 month takes the current month. When both are
	 * -1 the time text is sent as null.
	 */
	public void requestMonth(NdPagination page, int year, int month, Context context, NdCallbackListener listener) {
		MonthRequest request = new MonthRequest();

		String timeText = null;
		
		if ((-1 != year) && (-1 != month)) {
			// A month outside 1 to 12 returns without sending anything, so the listener is never
			// called.
			if (month < 1 || month > 12) {
				return;
			}
			timeText = String.format("%04d%02d", year, month);
		} else if ((-1 == year) && (-1 != month)){
			if (month < 1 || month > 12) {
				return;
			}
			long currentTime = System.currentTimeMillis();
			Date date = new Date(currentTime);
			// The current year or month comes from the device clock in the default time zone.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
			timeText = String.format("%s%02d", simpleDateFormat.format(date), month);
		} else if ((-1 != year) && (-1 == month)) {
			long currentTime = System.currentTimeMillis();
			Date date = new Date(currentTime);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
			String monthText = simpleDateFormat.format(date);
			timeText = String.format("%04d%s", year, monthText);
		}
		
		request.execute(page.getPage(),
				page.getPageSize(),
				timeText,
				context,
				listener);
	}
	
	public void requestPaginated(NdPagination page, int flag, Context context, NdCallbackListener listener) {
		new PaginatedRequest().execute(page, String.valueOf(flag), context, listener);
	}
	
	public void requestOrder(NdPagination page, int timeFlag, String orderId, Context context, NdCallbackListener listener) {
		new OrderRequest().execute(page, timeFlag, orderId, context, listener);
	}
	
	public void requestBalance(NdPagination page, Context context, NdCallbackListener listener) {
		// The app id comes from AppConfig, not from the caller, and paging comes from the
		// pagination object.
		new BalanceRequest().execute(AppConfig.appId,
				page.getPage(),
				page.getPageSize(),				
				context,
				listener);
	}
	
	public void query(NdPagination page,
			String userId,
			String relatedId,
			int filter,
			int timeFlag,
			Context context,
			NdCallbackListener listener) {
		// A null related id is replaced by the current user name, which may itself be null.
		if (null == relatedId) {
			relatedId = getUserName();
		}		
		new QueryRequest().execute(
				page,
				userId,
				relatedId,
				filter,
				timeFlag,
				context,
				listener);
	}
	
	public void payForAnother(NdPayForAnotherRequest payForAnotherInfo, Context context, NdCallbackListener listener) {
		new PayForAnotherRequest().execute(payForAnotherInfo,
				context,
				listener);
	}
	
	/**
	 * Sends only when both the permission and its add-friend part are non-null; otherwise the
	 * listener is never called. The privacy value fills the third slot when present, else null.
	 */
	public void setPermission(NdPermission permission, Context context, NdCallbackListener listener) {
		if (null != permission) {
			NdAddFriendPermission addFriendPermission = permission.getAddFriend();
			if (null != addFriendPermission) {
				PasswordRequest request = new PasswordRequest();
				if (null != permission.getPrivacy()) {
					request.execute(null, String.valueOf(addFriendPermission.getValue()),
							String.valueOf(permission.getPrivacy().getValue()),
							null,
							context,
							listener);
				} else {
					request.execute(null, String.valueOf(addFriendPermission.getValue()),
							null,
							null,
							context, listener);
				}
			}
		}
	}
	
	public void updateUserInfo(NdUserInfo userInfo, Context context, NdCallbackListener listener) {
		new UserInfoRequest().execute(
				userInfo,
				context,
				listener);
	}
	
	public void setAppKey(String appKey) {
		AppConfig.appKey = appKey;
	}
	
	public String getAppKey() {
		return AppConfig.appKey;
	}
	
	/**
	 * Returns AppConfig.sessionId for both account and guest login. getCurrentSessionId instead
	 * gives guestSessionId when not account-logged-in.
	 */
	public String getSessionId() {
		return getLoginStatus() == NdLoginStatus.NotLogin ? null : AppConfig.sessionId;
	}
	
	/**
	 * Null unless an account login is active; a guest login does not count.
	 */
	public String getUserId() {
		return isLoggedIn() ? AppConfig.userId : null;
	}
	
	public String getUserAccount() {
		return isLoggedIn() ? AppConfig.userAccount : null;
	}
	
	public String getUserName() {
		return AppConfig.userName;
	}
	
	public String getNickname() {
		return AppConfig.nickname;
	}
	
	public boolean isPhoneBound() {
		return AppConfig.bindStatus;
	}
	
	public boolean isCallbackEnabled() {
		return AppConfig.callbackEnabled;
	}
	
	/**
	 * Returns null without asking FriendManager when not account-logged-in.
	 */
	public FriendInfo getFriendInfo(String userId) {
		FriendInfo friendInfo = null;
		if (isLoggedIn()) {
			friendInfo = FriendManager.getInstance().getFriend(userId);
		}
		return friendInfo;
	}
	
	public List getFriendList() {
		return FriendManager.getInstance().getFriends();
	}
	
	public int getFriendCount() {
		return FriendManager.getInstance().getFriendCount();
	}
	
	public boolean isFriend(String userId) {
		return FriendManager.getInstance().isFriend(userId);
	}
	
	public boolean hasBindStatus() {
		// Any non-zero value counts as bound, including negative ones.
		return (AppConfig.bindStatus2 == 0 ? false : true);
	}
	
	/**
	 * Splits the flag into three bits, each sent as 1 or 0: bit 0x01 first, 0x02 second, 0x04
	 * third. For example 5 (binary 101) sends 1, 0, 1; higher bits are ignored.
	 */
	public void switchAccount(String targetAccount, int emailFlag, Context context, NdCallbackListener listener) {
		new SwitchRequest().execute(targetAccount,
				(0x01 & emailFlag) != 0 ? "1" : "0",
				(0x02 & emailFlag) != 0 ? "1" : "0",
				(0x04 & emailFlag) != 0 ? "1" : "0",
				context,
				listener);
	}
	
	public void queryPermission(String userId, int flag, NdPagination page, Context context, NdCallbackListener listener) {
		// Only 1 and 2 pass through; any other flag, for example 0 or 3, is sent as 1.
		switch (flag) {
			case 1:
			case 2:
				break;
			default:
				flag = 1;
				break;
		}
		new PermissionQueryRequest().execute(userId,
				String.valueOf(flag),
				page.getPage(),
				page.getPageSize(),
				context,
				listener);
	}
	
	public void requestMessage(String userId, int flag, String messageId, Context context, NdCallbackListener listener) {
		new MessageRequest().execute(userId, flag, messageId, context, listener);
	}
	
	public void notify(String messageId, Context context, NdCallbackListener listener) {
		// A null message id is sent as an empty string.
		if (null == messageId) {
			messageId = "";
		}
		
		new NotifyRequest().execute(messageId,
				context,
				listener);
	}
	
	public void sendMessage(String targetId, NdMsgContent msgContent, Context context, NdCallbackListener listener) {
		// Only the text of the message content is sent.
		new MsgSendRequest().execute(targetId,
				msgContent.getText(),
				context,
				listener);
	}
	
	public void searchFriends(String keyword, NdPagination page, Context context, NdCallbackListener listener) {
		new FriendSearchRequest().execute(keyword,
				page.getPage(),
				page.getPageSize(),
				context,
				listener);
	}
	
	public void verify(String account, String externalOrderId, Context context,
			NdCallbackListener listener) {
		new VerifyRequest().execute(account, externalOrderId, context, listener);
	}
	
	// The third argument is accepted but not sent.
	public void setFriendRemark(String friendId, String remark, String extra, Context context,
			NdCallbackListener listener) {
		new RemarkRequest().execute(friendId, remark, context, listener);
	}
	
	public void uploadData(String userId, String name, byte[] data, Context context, NdCallbackListener listener) {
		new DataUploadRequest().execute(userId, name, data, context, listener);
	}
	
	public void uploadContacts(List contacts, Context context, NdCallbackListener listener) {
		new ContactUploadRequest().execute(contacts, context, listener);
	}
	
	public void inviteFriends(List friends, String message, Context context, NdCallbackListener listener) {
		new InviteRequest().execute(friends, message, context, listener);
	}
	
	public void requestUsersInfo(List userIds, boolean withBasic, boolean withPoint, boolean withStatus,
			Context context, NdCallbackListener listener) {
		new UsersInfoRequest().execute(userIds, withBasic, withPoint, withStatus, context, listener);
	}
	
	public void deleteMessage(Context context, String appMessageId, NdCallbackListener listener) {
		new MessageDeleteRequest().execute(appMessageId,
				context,
				listener);
	}
	
	public void requestUserList(Context context, NdCallbackListener listener) {
		new UserListRequest().execute(context, listener);
	}
	
	/**
	 * Loads this user's cached menu data first and sends its key, or null when nothing is cached.
	 * The listener is called without a null check, so it must not be null.
	 */
	public void requestFeedbackMenu(final Context context, final String userName,
			final NdCallbackListener listener) {
		final FeedbackMenuData menuData = FeedbackStore.loadMenuData(context, userName);
		new FeedbackMenuRequest().execute(
				context, 
				userName,
				menuData == null ? null : menuData.getKey(),
				new NdCallbackListener(){
			@Override
			public void callback(int responseCode, Object data) {
				JSONObject jsonObject = (JSONObject) data;
				// A null or empty response returns the cached data, which may be null when the
				// cache is empty.
				if (jsonObject == null || jsonObject.length() == 0) {
					// Nothing new from the server: hand back the cached menu.
					listener.callback(responseCode, menuData);
				}
				else {
					// The new JSON is saved, then read back, so the caller receives the form
					// FeedbackStore produces rather than the raw object.
					FeedbackStore.saveMenuData(context, jsonObject.toString(), userName);
					listener.callback(responseCode, FeedbackStore.loadMenuData(context, userName));
				}
			}
		});
	}
	
	public void requestRankList(NdPagination page, Context context, NdCallbackListener listener) {
		new RankingListRequest().execute(page, context, listener);
	}
	
	public void requestRecord(NdPagination page, Context context, NdCallbackListener listener) {
		new RecordRequest().execute(page, context, listener);
	}
	
	public void requestBalanceDetail(int balanceFlag, Context context, NdCallbackListener listener) {
		new BalanceDetailRequest().execute(balanceFlag, context, listener);
	}
	
	public void requestScore(int flag, NdPagination page, Context context, NdCallbackListener listener) {
		new ScoreRequest().execute(flag, page, context, listener);
	}
	
	public void sendBytes(byte[] data, Context context, NdCallbackListener listener) {
		new ByteRequest().execute(data, context, listener);
	}
	
	public void requestGiftCode(int userId, String channelTag, int category,
			String productCode, Context context, NdCallbackListener listener) {
		new GiftCodeRequest().execute(
				userId,
				channelTag,
				category,
				productCode,
				context, listener);
	}
	
	/**
	 * Returns the shared array itself, so changes made by a caller reach AppConfig.sessionKey.
	 */
	public byte[] getSessionKey() {
		return AppConfig.sessionKey;
	}
	
	public String getSdkVersion() {
		return "3.2.6.1";
	}
	
	public void setCallbackEnabled(boolean flag) {
		AppConfig.callbackEnabled = flag;
	}
	
	/**
	 * Passing false clears the remember setting; passing true switches auto-login on. The stored
	 * session is cleared either way.
	 */
	public void setRememberAccount(boolean isRemember, Context context) {
		if (!isRemember) {		
			LoginStorage.clearRemember(context);
		} else {
			LoginStorage.setAutoLogin(context, isRemember);
		}
		LoginStorage.clearSession(context);
	}
	
	public boolean isRemembered() {
		String rememberFlag = AppConfig.rememberFlag;		
		// Only the exact string 0 means not remembered; null and any other value count as
		// remembered.
		if ((null == rememberFlag) || !rememberFlag.equals("0")) {
			return true;
		}
		
		return false;
	}
	
	public boolean isVerified() {
		return AppConfig.verified;
	}
	
	/**
	 * Same register-then-continue chain as registerOrLogin, but it goes on to SmsRequest.
	 */
	public void smsRegister(final Context context, final int flag,
			final NdCallbackListener listener) {
		if (TextUtils.isEmpty(AppConfig.guestSessionId)) {
			new RegisterRequest().execute(context,
									new NdCallbackListener() {
				@Override
				public void callback(int responseCode, Object data) {
					if (responseCode == 0) {
						new SmsRequest().execute(context,
										flag,
										listener);
					} else {
						if (listener != null) {
							listener.callback(responseCode, null);
						}
					}
				}
			});
		}
		else {
			new SmsRequest().execute(context,
										flag,
										listener);
		}
	}
	
	public void requestSettings(Context context, NdCallbackListener listener) {
		new SettingsRequest().execute(context, listener);
	}
	
	public boolean isNetworkAvailable(Context context) {
		return NetworkHelper.isConnected(context);
	}
	
	/**
	 * Falls back to the guest session id whenever no account login is active, so it can return
	 * null when neither id is set.
	 */
	public String getCurrentSessionId() {
		return isLoggedIn() ? AppConfig.sessionId : AppConfig.guestSessionId;
	}

	public boolean isVersionUpdateDebug() {
		return AppConfig.versionUpdateDebug;
	}
	
	public boolean isSkipDebugUrls() {
		return AppConfig.skipDebugUrls;
	}
	
	/**
	 * Sends the package name, channel and installed version code. If the package cannot be found,
	 * the error is printed, no request is sent and the listener is not called.
	 */
	public void checkVersion(Context context, NdCallbackListener listener) {
		try {
			VersionRequest request = new VersionRequest();
			String packageName = context.getPackageName();
			request.execute(
					packageName,
					SdkUtils.getChannel(),
					String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode),
					context, 
					listener);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void login(Context context, int type, NdCallbackListener listener) {
		new LoginRequestAgain().execute(context, type, listener);
	}
	
	public void changeNickname(String nickname, String nickname2, Context context, NdCallbackListener listener) {
		new NicknameRequest().execute(nickname, nickname2, context, listener);
	}
	
	/**
	 * Only user id and the two passwords are sent; the two flags are accepted but not sent.
	 */
	public void modifyPassword(String userId, String oldPwd, String newPwd, boolean isModify,
			boolean isReset, Context context, NdCallbackListener listener) {
		new ModifyPasswordRequest().execute(userId, oldPwd, newPwd, context, listener);
	}
	
	/**
	 * Loads the cached menu for the current user and sends its request key. The callback decides
	 * whether to return the cached menu or a newly parsed one, and sets the new-reply flag by
	 * comparing reply times. The listener must not be null.
	 */
	public void requestFeedback(Context context, final NdCallbackListener listener) {
		final FeedbackMenuList menu = FeedbackStore.loadMenu(context, getUserName());		
		new FeedbackRequest().execute(context, 
				menu == null ? null : menu.getRequestKey(),
				new NdCallbackListener() {
			@Override
			public void callback(int responseCode, Object data) {
				JSONObject jsonObject = (JSONObject) data;
				// Copies this wrapper's result onto the caller's listener before any callback.
				listener.setResult(getResult());
				// An empty response means no change: the cached menu, which may be null, is
				// returned with its new-reply flag cleared.
				if (jsonObject == null || jsonObject.length() == 0) {
					if (menu != null) {
						menu.setHasNewReply(false);
					}
					listener.callback(responseCode, menu);
				}
				else {
					if (jsonObject != null || jsonObject.length() > 0) {
						String sLatestTime = jsonObject.optString("LatestReplyTime");
						// A missing or blank server time counts as 0, and so does a missing cached
						// time. With a server time of 0, the cached time is always at least as
						// large, so no new reply is flagged.
						long latestTime = 0;
						if (sLatestTime != null && !sLatestTime.trim().equals("")) {
							Date date = SdkUtils.parseDate(sLatestTime, "yyyy-MM-dd HH:mm:ss");
							latestTime = date.getTime();
						}
						long latestCacheTime = 0;
						if (menu != null) {
							String sLatestCacheTime = menu.getLatestReplyTime();
							if (sLatestCacheTime != null && !sLatestCacheTime.trim().equals("")) {
								Date date = SdkUtils.parseDate(sLatestCacheTime, "yyyy-MM-dd HH:mm:ss");
								latestCacheTime = date.getTime();
							}
							// The in-memory cached menu now carries the server's time string, even
							// when it is blank.
							menu.setLatestReplyTime(sLatestTime);							
						}
						
						// A MenuList in the response means a new menu is parsed and returned with
						// the raw JSON attached; otherwise the cached menu is returned with only
						// its flag updated.
						if (jsonObject.optJSONArray("MenuList") != null) {
							FeedbackMenuList latestMenu = FeedbackStore.parseMenu(jsonObject.toString());
							latestMenu.setRawJson(jsonObject.toString());
							
							// Equal times count as no new reply. For example, a cached time of
							// 10:00:00 with a server time of 10:05:00 flags a new reply, while
							// matching times do not.
							if (latestCacheTime >= latestTime) {
								latestMenu.setHasNewReply(false);
							} else {
								latestMenu.setHasNewReply(true);
							}
							listener.callback(responseCode, latestMenu);
						} else {
							if (menu != null) {
								if (latestCacheTime >= latestTime) {
									menu.setHasNewReply(false);
								} else {
									menu.setHasNewReply(true);
								}
							}
							listener.callback(responseCode, menu);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Feedback types are cached per app id, not per user. The cache is replaced only when the
	 * response carries FeedbackTypeList; any other response returns the cached data.
	 */
	public void requestFeedbackTypes(final Context context, final NdCallbackListener listener) {
		final FeedbackTypeData typeData = FeedbackStore.loadFeedbackTypes(context, getAppId());
		new FeedbackTypeRequest().execute(context,
				typeData == null ? null : typeData.getKey(),
				new NdCallbackListener() {
			@Override
			public void callback(int responseCode, Object data) {
				JSONObject jsonObject = (JSONObject) data;
				if (jsonObject != null && jsonObject.opt("FeedbackTypeList") != null) {
					FeedbackStore.saveFeedbackTypes(context, jsonObject.toString(), SessionManager.this.getAppId());
					listener.callback(responseCode, FeedbackStore.loadFeedbackTypes(context, SessionManager.this.getAppId()));
				} else {
					listener.callback(responseCode, typeData);
				}
			}
		});
	}

	public void reply(Context context, String jsonData, NdCallbackListener listener) {
		new ReplyRequest().execute(context, jsonData, listener);
	}
	
	public void requestRank(NdPagination page, Context context,
			final NdCallbackListener listener) {
		// Uses RankRequest, a different request class from requestRankList's RankingListRequest.
		new RankRequest().execute(page, context, listener);
	}
	
	/**
	 * Null unless an account login is active.
	 */
	public String getBbsSession() {
		return isLoggedIn() ? AppConfig.bbsSession : null;
	}
	
	public void requestContact(final String data,
			final Context context, NdCallbackListener listener) {
		new ContactRequest().execute(data, context, listener);
	}
	
	public void resetPassword(int flag, Context context, NdCallbackListener listener) {
		new ResetRequest().execute(flag, context, listener);
	}
	
	public void logout(Context context, NdCallbackListener listener) {
		// Sends only the logout request; local login data is cleared by the other logout overload.
		new LogoutRequest().execute(context, listener);
	}
	
	public void requestCoupon(Context context, NdCallbackListener listener) {
		new CouponRequest().execute(context, listener);
	}
	
	public void requestChat(NdPagination page, Context context,
			NdCallbackListener listener) {
		new ChatRequest().execute(page, context, listener);
	}
	
	public void commit(String account, String nickname, String domain, boolean flag, boolean isCommit,
			Context context, NdCallbackListener listener) {
		// The commit flag goes to the request's constructor rather than to execute.
		new CommitRequest(isCommit).execute(account, nickname, domain, flag, context, listener);
	}
	
	public void requestSecurity(Context context, NdCallbackListener listener) {
		new SecurityRequest().execute(context, listener);
	}
	
	public void requestCode(String value, String deviceCertificate, Context context, NdCallbackListener listener) {
		new CodeRequest().execute(value, deviceCertificate, context, listener);
	}
	
	public String getAppVersion() {
		// Reads AppConfig.sdkVersion, while getSdkVersion returns a fixed literal, so the two can
		// differ.
		return AppConfig.sdkVersion;
	}
	
	public void requestRealName(Context context, NdCallbackListener listener) {
		new RealNameRequest().execute(context, listener);
	}
	
	/**
	 * Each cache getter sets the directory name created during startup before fetching. fetch
	 * takes the id, then the type, then the label, so the argument order here differs from this
	 * method's parameters.
	 */
	public boolean getAppData(String appId, String cpLabel, int type, Context context, NdCallbackListener listener) {
		AppCache appCache = AppCache.getInstance();
		appCache.setDirectory("app");
		return appCache.fetch(appId, type, cpLabel, context, listener);
	}
	
	public boolean getThirdPlatform(String appId, String cpLabel, Context context, NdCallbackListener listener) {
		ThirdPlatformCache thirdPlatformCache = ThirdPlatformCache.getInstance();
		thirdPlatformCache.setDirectory("3rd_platform");
		// The third-platform lookup always uses type 1.
		return thirdPlatformCache.fetch(appId, 1, cpLabel, context, listener);
	}
	
	public boolean getLeaderboard(String rankLabel, String appId, int leaderboardType,
			Context context, NdCallbackListener listener) {
		LeaderboardCache leaderboardCache = LeaderboardCache.getInstance();
		leaderboardCache.setDirectory("leaderboard");
		// The rank label takes the id position and the app id takes the label position of fetch.
		return leaderboardCache.fetch(rankLabel, leaderboardType, appId, context, listener);
	}
	
	public boolean getPortrait(String userId, String category, int type,
			Context context, NdCallbackListener listener) {
		PortraitCache bitmapCache = PortraitCache.getInstance();
		bitmapCache.setDirectory("portrait");
		return bitmapCache.fetch(userId, type, category, context, listener);
	}
	
	public boolean getAchievement(String userId, String category, int type,
			Context context, NdCallbackListener listener) {
		AchievementCache achievementCache = AchievementCache.getInstance();
		achievementCache.setDirectory("achievement");
		return achievementCache.fetch(userId, type, category, context, listener);
	}
	
	public boolean getGoods(String appId, String cpLabel, int type,
			Context context, NdCallbackListener listener) {
		GoodsCache goodsCache = GoodsCache.getInstance();
		goodsCache.setDirectory("goods");
		return goodsCache.fetch(appId, type, cpLabel, context, listener);
	}
	
	/**
	 * HasSimCard is 1 only when a subscriber id is returned and SdkUtils.isSimAvailable is true.
	 * When not logged in, getSessionId returns null, which string concatenation writes as the text
	 * null.
	 */
	public String getVirtualPayUrl(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		String hasSimCard = (imsi == null ? "0" : "1");
		hasSimCard = (!SdkUtils.isSimAvailable(context) ? "0" : hasSimCard);		
		UrlBuilder.init();
		String url = UrlBuilder.build(-3, UrlConfig.virtualPayUrl);
		return url + "?SessionId=" + getSessionId() + "&" + "HasSimCard=" + hasSimCard;
	}
	
	public String getCustomVirtualPayUrl(Context context) {
		UrlBuilder.init();
		// Adds only the session id; this URL has no SIM parameter.
		String url = UrlBuilder.build(-2, UrlConfig.customVirtualPayUrl);
		return url + "?SessionId=" + getSessionId();
	}
	
	public String getWebRechargeUrl(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		String hasSimCard = (imsi == null ? "0" : "1");
		hasSimCard = (!SdkUtils.isSimAvailable(context) ? "0" : hasSimCard);		
		UrlBuilder.init();
		String url = UrlBuilder.build(-1, UrlConfig.webRechargeUrl);
		return url + "?SessionId=" + getSessionId() + "&" + "HasSimCard=" + hasSimCard;
	}
	
	public void requestMail(NdPagination page, int subType, Context context, NdCallbackListener listener) {
		new MailRequest().execute(page, subType, context, listener);
	}

	public void requestTag(String appId, int page, String userId,
			Context context, NdCallbackListener listener) {
		new TagRequest().execute(appId, page, userId, context, listener);
	}

	public void requestItem(String category, Context context, NdCallbackListener listener) {
		new ItemRequest().execute(category, context, listener);
	}
	
	public void requestStatus(Context context, NdCallbackListener listener) {
		// A null listener means no request is sent at all.
		if (listener != null) {
			new StatusRequest().execute(context, listener);
		}
	}
	
	public void requestComment(final String appId, final String cpLabel,
			Context context, NdCallbackListener listener) {
		new CommentRequest().execute(appId, cpLabel, context, listener);
	}
	
	public void requestRanking(final String appId, final String type,
			String extType, Context context, NdCallbackListener listener) {
		new RankingRequest().execute(appId, type, extType, context, listener);
	}
	
	public void requestShop(Context context, NdCallbackListener listener) {
		new ShopRequest().execute(context, listener);
	}
	
	public void requestTask(Context context, NdCallbackListener listener) {
		new TaskRequest().execute(context, listener);
	}
	
	public void requestTopic(final String appId, Context context,
			NdCallbackListener listener) {
		new TopicRequest().execute(appId, context, listener);
	}	
	
	public void requestClient(final String type, final String id, Context context,
			NdCallbackListener listener) {
		new ClientRequest().execute(type, id, context, listener);
	}
	
	public void requestActivity(int type, Context context, NdCallbackListener listener) {
		new ActivityRequest().execute(type, context, listener);
	}
	
	/**
	 * The id comes second in the parameters but is passed first to the request.
	 */
	public void requestDetail(Context context, String id, NdCallbackListener listener) {
		new DetailRequest().execute(id, context, listener);
	}
	
	public void requestFriendApps(String userId, NdPagination page, Context context, NdCallbackListener listener) {
		new FriendAppRequest().execute(userId, page, context, listener);
	}
	
	public void requestMessageList(String userId, NdPagination page, Context context, NdCallbackListener listener) {
		new MessageListRequest().execute(userId, page, context, listener);
	}
	
	public void requestAppMessages(String appId, NdPagination page, Context context, NdCallbackListener listener) {
		new AppMessageRequest().execute(appId, page, context, listener);
	}
	
	public void requestMessageDetail(String messageId, Context context, NdCallbackListener listener) {
		new MessageDetailRequest().execute(messageId, context, listener);
	}
	
	public void requestPayResult(String orderId, Context context, NdCallbackListener listener) {
		new PayResultRequest().execute(orderId, context, listener);
	}
	
	public void requestOrderStatus(String orderId, Context context, NdCallbackListener listener) {
		new OrderStatusRequest().execute(orderId, context, listener);
	}
	
	public void bindPhone(String phone, String code, Context context, NdCallbackListener listener) {
		new BindPhoneRequest().execute(phone, code, context, listener);
	}
	
	public void requestPayCode(String orderId, String value, Context context, NdCallbackListener listener) {
		new PayCodeRequest().execute(orderId, value, context, listener);
	}
	
	public void requestPayToken(String orderId, String value, Context context, NdCallbackListener listener) {
		new PayTokenRequest().execute(orderId, value, context, listener);
	}
	
	public void confirmPay(String orderId, String value, Context context, NdCallbackListener listener) {
		new PayConfirmRequest().execute(orderId, value, context, listener);
	}
	
	public void cancelPay(String orderId, String value, Context context, NdCallbackListener listener) {
		new PayCancelRequest().execute(orderId, value, context, listener);
	}
	
	public void checkAccount(String account, String value, Context context, NdCallbackListener listener) {
		new AccountCheckRequest().execute(account, value, context, listener);
	}
	
	public void requestPayChannels(Context context, NdCallbackListener listener) {
		new PayChannelRequest().execute(context, listener);
	}
	
	public void requestPayConfig(Context context, NdCallbackListener listener) {
		new PayConfigRequest().execute(context, listener);
	}
	
	public void requestAppInfo(Context context, NdCallbackListener listener) {
		new AppInfoRequest().execute(context, listener);
	}
	
	public void requestHelp(Context context, NdCallbackListener listener) {
		new HelpRequest().execute(context, listener);
	}
	
	/**
	 * Clears configuration only through AppConfig.reset(); unlike clearLocalSession it does not
	 * null the cached account or session id itself.
	 */
	public void reset() {
		AppConfig.reset();
	}
	
	/**
	 * Builds the login settings shown to the user. The local login cache is tried first and
	 * returns early when it holds a non-empty account; otherwise the settings come from
	 * LoginStorage. In both paths a device key that differs from the stored one gives null, and
	 * the real password is never placed in the config.
	 */
	public NdLoginConfig getLoginConfig(Context context) {
		NdLoginConfig config = null;
		
		String imsi = SdkUtils.getDeviceKey(context);
		
		config = new NdLoginConfig();
		
		String localCacheImsi = null;
		boolean hasLocalCacheAccount = false;
		String cachedAccount = "";
		
		// The local login cache wins over the stored login settings.
		LocalLoginCache localLoginCache = new LocalLoginCache(null);
		if (localLoginCache.hasCache()) {
			cachedAccount = localLoginCache.getAccount();
			hasLocalCacheAccount = localLoginCache.isRemember();
			localCacheImsi = localLoginCache.getImsi();
			// A mismatch counts only when both keys are non-null, so a missing key on either side
			// is accepted.
			if ((imsi != null && localCacheImsi != null) && !imsi.equals(localCacheImsi)) {
				return null;
			}
			else if (null == cachedAccount) {
				return null;
			} else if (localLoginCache.getAccount().length() > 0) {
				config.setAccount(localLoginCache.getAccount());
				boolean remember = localLoginCache.isRemember();
				boolean autoLogin = localLoginCache.isAutoLogin();
				if (remember || autoLogin) {
					String password = localLoginCache.getPassword();
					if (password != null && !password.equals("")) {
						// Only a fixed mask is set, to show that a password exists; autoLogin and
						// loginWithAccount later put the real stored password in its place.
						config.setPassword("********");
					}
					// Remember is turned off when no password is stored. For example, remember
					// true, auto-login false and an empty password give remember false and no
					// mask.
					remember = TextUtils.isEmpty(password) ? false : remember;
				}
				config.setAutoLogin(autoLogin);
				config.setRemember(remember);
				return config;
			}
		}
		
		String spCacheImsi = LoginStorage.getStoredImsi(context);
		if ((imsi != null && spCacheImsi != null) && !imsi.equals(spCacheImsi)) {
			config = null;
		} else {
			String account = LoginStorage.getAccount(context);
			if (null == account) {
				config = null;
			} else {
				config.setAccount(account);
				boolean remember = LoginStorage.isRememberAccount(context);
				// Turns remember off when the local cache held an account without its remember
				// flag.
				if (cachedAccount.length() > 0 && !hasLocalCacheAccount) {
					remember = false;
				}
				boolean autoLogin = LoginStorage.isAutoLoginStored(context);
				if (remember || autoLogin) {
					String password = LoginStorage.getPassword(context);
					if (password != null && !password.equals("")) {
						config.setPassword("********");
					}
					remember = TextUtils.isEmpty(password) ? false : remember;
				}
				config.setAutoLogin(autoLogin);
				config.setRemember(remember);
			}
		}
		
		return config;
	}
	
	/**
	 * True only when a config exists, its isValid check passes and auto-login is set.
	 */
	public boolean isAutoLoginEnabled(Context context) {
		boolean isAutoLogin = false;
		
		NdLoginConfig config = getLoginConfig(context);
		isAutoLogin = (config != null && config.isValid()) ?
							config.isAutoLogin() :
							false;
		
		return isAutoLogin;
	}
	
	public void clearStoredPassword(Context context) {
		LoginStorage.setPassword(context, null);
	}
	
	/**
	 * Returns false without sending anything when the config is missing, invalid, not set for
	 * auto-login, or no password is stored. Otherwise it puts the real password in place of the
	 * mask, registers first and logs in only on response code 0. True means the chain started, not
	 * that login succeeded.
	 */
	public boolean autoLogin(final Context context,
							final NdCallbackListener listener,
							NdMiscCallbackListener$OnLoginProcessListener processListener) {
		boolean isAutoLogining = false;
		
		final NdLoginConfig config = getLoginConfig(context);
		
		if (!(config != null && config.isValid() && config.isAutoLogin())) {
			return isAutoLogining;
		}
		
		String passwordCache = LoginStorage.getPassword(context);
		if (passwordCache == null || passwordCache.equals("")) {
			return isAutoLogining;
		}
		
		config.setPassword(passwordCache);

		if (processListener != null) {
			// The process listener is stored statically on NdMiscCallbackListener, so it replaces
			// any listener set by an earlier login.
			NdMiscCallbackListener.setLoginProcessListener(processListener);
		}
		
		// Register first, then log in with the stored account.
		register(context, new NdCallbackListener() {
			@Override
			public void callback(int responseCode, Object data) {
				if (responseCode == 0) {
					loginWithConfig(config, context, listener);
				} else {
					// Called without a null check, so the listener must not be null when
					// registration fails.
					listener.callback(responseCode, null);
				}
			}
		});
		
		isAutoLogining = true;
		
		return isAutoLogining;
	}
	
	/**
	 * Returns false for a null or invalid config, otherwise true once the request is sent. The
	 * config is sent as given, so a config taken straight from getLoginConfig still carries the
	 * mask rather than the stored password.
	 */
	public boolean login(NdLoginConfig config, Context context,
						 NdCallbackListener listener,
						 NdMiscCallbackListener$OnLoginProcessListener processListener) {
		boolean isLogging = false;
		
		if ((config == null) || !config.isValid()) {
			return isLogging;
		}
		
		isLogging = true;
		
		if (processListener != null) {
			NdMiscCallbackListener.setLoginProcessListener(processListener);
		}
		
		loginWithConfig(config, context, listener);
		
		return isLogging;
	}
	
	/**
	 * Works only when the stored config is valid and remembered and a password is stored;
	 * otherwise it returns false and sends nothing. The given account replaces the stored one but
	 * keeps the stored password, and the two flags come from the arguments.
	 */
	public boolean loginWithAccount(String account, boolean remember, boolean autoLogin, Context context,
			NdCallbackListener listener,
			NdMiscCallbackListener$OnLoginProcessListener processListener) {
		boolean isLogging = false;
		
		final NdLoginConfig config = getLoginConfig(context);
		
		if (config != null && config.isValid() && config.isRemember()) {
			String password = LoginStorage.getPassword(context);
			if (password == null || password.equals("")) {
				return isLogging;
			} else {
				config.setAccount(account);
				config.setPassword(password);
			}
		
			config.setAutoLogin(autoLogin);
			config.setRemember(remember);
			
			if (processListener != null) {
				NdMiscCallbackListener.setLoginProcessListener(processListener);
			}
			
			isLogging = loginWithConfig(config, context, listener);
		}
		
		return isLogging;
	}
	public int getAppId(){
		return AppConfig.appId;
		
	}

	public void checkPermissions(Context context, NdCallbackListener listener) {
		// The first slot is null and the next three are -1; checkPayPassword sets only the fourth.
		new PasswordRequest().execute(null, "-1",
				"-1",
				"-1",
				context, listener);
	}

	public void checkPayPassword(Context context, NdCallbackListener listener) {
		new PasswordRequest().execute(null, null,
				null,
				"-1",
				context, listener);
	}

	/**
	 * Set only by setContext; getAppName, getPassword and getCurrencyName read it, so setContext
	 * must be called first, and getAppName throws a NullPointerException on a null context.
	 */
	private Context context;
	private boolean passwordVerified;
	private boolean payPasswordSet;

	public void setContext(Context context) {
		this.context = context;
	}

	public String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public String getPassword() {
		return LoginStorage.getPassword(context);
	}

	public String getCurrencyName() {
		return CurrencyHelper.getInstance().getName(context);
	}

	public String getScore() {
		NdUserInfo userInfo = CurrencyHelper.getInstance().getUserInfo();
		// Null when CurrencyHelper has no user info yet.
		return userInfo == null ? null : userInfo.getPoint();
	}

	public Object getAccountInfo() {
		// The account string typed as Object; null unless an account login is active.
		return getUserAccount();
	}

	public boolean isAccountClearForced() {
		return false;
	}

	public boolean isAccountLocked() {
		return false;
	}

	public boolean isAccountUnlockable() {
		return false;
	}

	public boolean shouldShowPrompt() {
		// Mirrors isLoggedIn, so guests are never prompted.
		return isLoggedIn();
	}

	public boolean shouldHideGuestEntry(Context context) {
		return false;
	}

	public void setPasswordVerified(boolean verified) {
		passwordVerified = verified;
	}

	public void setPayPasswordSet(boolean set) {
		payPasswordSet = set;
	}

	public boolean isPayPasswordSet() {
		return payPasswordSet;
	}

	public void loadLocalAccounts(Context context, NdCallbackListener listener) {
		// The store instance is requested before the static account list is read; the list is
		// copied, so the listener gets its own list, and the response code is always 0.
		AccountStore.getInstance(context);
		listener.callback(0, new ArrayList(AccountStore.getAccounts()));
	}

	/**
	 * The account argument is not read. All stored accounts and the saved login settings are
	 * cleared, then the listener gets code 0 with null data.
	 */
	public void clearAccounts(String account, Context context, NdCallbackListener listener) {
		AccountStore.getInstance(context).clear();
		clearLoginConfig(context);
		listener.callback(0, null);
	}

	public void clearLoginConfig(Context context) {
		// Clearing with true blanks the stored account, switches auto-login off and clears the
		// session; the remember setting is then cleared as well.
		clearAccount(context, true);
		LoginStorage.clearRemember(context);
	}

	public void queryUserInfo(Context context, NdCallbackListener listener) {
		// Sub-type 0 with a null user id.
		requestInfo(0, null, context, listener);
	}

	public void queryBalance(Context context, NdCallbackListener listener) {
		// Sends a default-constructed pagination, so its page and size are whatever NdPagination
		// starts with.
		requestBalance(new NdPagination(), context, listener);
	}

	public void queryPurchase(int appId, String productId, int count, String extra, Context context,
			NdCallbackListener listener) {
		new PurchaseQueryRequest().execute(appId, productId, count, extra, context, listener);
	}

	public void purchase(String productId, int count, double price, Context context, NdCallbackListener listener) {
		new PurchaseRequest().execute(productId, count, price, context, listener);
	}

	public void verifyPayPassword(String password, Context context, NdCallbackListener listener) {
		// Uses the request's request method rather than execute, passing the plain password.
		new PasswordRequest().request(password, context, listener);
	}

	public void setPayPassword(String oldPassword, String password, Context context, NdCallbackListener listener) {
		new PayPasswordRequest().execute(oldPassword, password, context, listener);
	}

	public void resetPassword(String account, String password, Context context, NdCallbackListener listener) {
		new PasswordResetRequest().execute(account, password, context, listener);
	}

	public void fetchPlatforms(Context context, NdCallbackListener listener) {
		new PlatformListRequest().execute(context, listener);
	}

	public void getThirdAccountTypes(Context context, NdCallbackListener listener) {
		new ThirdAccountTypeRequest().execute(context, listener);
	}

	public void fetchAccountName(Context context, NdCallbackListener listener) {
		new AccountNameRequest().execute(context, listener);
	}

	public void getFriendList(String uin, NdPagination page, Context context, NdCallbackListener listener) {
		new FriendPageRequest().execute(uin, page, context, listener);
	}

	public void getStrangerList(NdPagination page, Context context, NdCallbackListener listener) {
		new StrangerListRequest().execute(page, context, listener);
	}

	public void getUserDynamicList(String uin, NdPagination page, Context context, NdCallbackListener listener) {
		new DynamicRequest().execute(uin, page, context, listener);
	}

	public void getAchievementList(NdPagination page, int appId, String uin, Context context,
			NdCallbackListener listener) {
		new AchievementListRequest().execute(page, appId, uin, context, listener);
	}

	public void requestProductList(int appId, String categoryId, int feedType, int packageId,
			NdPagination page, Context context, NdCallbackListener listener) {
		// Reuses ShopRequest, here with app, category, feed, package and paging arguments.
		new ShopRequest().execute(appId, categoryId, feedType, packageId, page, context, listener);
	}

	public void deleteFriend(String uin, Context context, NdCallbackListener listener) {
		new FriendDeleteRequest().execute(uin, context, listener);
	}

	public void sendPlatformInviteMessage(String uin, int platformId, String message, Context context,
			NdCallbackListener listener) {
		new InviteMessageRequest().execute(uin, platformId, message, context, listener);
	}

	public void getSysMsgIcon(String url, String defaultUrl, int type, Context context, NdCallbackListener listener) {
		new UrlIconRequest().execute(url, defaultUrl, type, context, listener);
	}

	public void getProblemList(Context context, NdCallbackListener listener) {
		new ProblemListRequest().execute(context, listener);
	}

	public void submitFeedback(String content, String typeIds, byte[] photo, Context context,
			NdCallbackListener listener) {
		new FeedbackSubmitRequest().execute(content, typeIds, photo, context, listener);
	}

	public void acceptPrompt(Context context, NdCallbackListener listener) {
		new AcceptPromptRequest().execute(context, listener);
	}

	/** Logs out: the kept login is dropped (clearAccount) and the session ends. */
	public void logout(Context context, boolean isRememberAccount) {
		clearAccount(context, isRememberAccount);
		// Unlike logout(Context, listener), this overload sends no request; it only clears local
		// login data and configuration.
		reset();
	}
}
