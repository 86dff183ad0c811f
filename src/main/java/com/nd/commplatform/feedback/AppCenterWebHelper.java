/*
 * Supports a web page hosted in an NdFrameInnerContent. It inflates the page layout, wires a
 * WebView to the download listener, the page client and the chrome client, and builds the start
 * address from device, user, signature and network parameters. The client classes call back into
 * it to read query parameters, format download messages and start downloads. bindWebView must run
 * before refreshState, because refreshState uses the WebView that bindWebView stores.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;

public class AppCenterWebHelper {
	private View rootView;
	/**
	 * Fallback app id for DownApp downloads. It is -1 unless it is set, and WebClient starts from
	 * it before reading the link's appID.
	 */
	int appId = -1;
	private WebView webView;
	NdFrameInnerContent owner;
	Context context;

	public AppCenterWebHelper(NdFrameInnerContent owner) {
		this.owner = owner;
		this.context = owner.getContext();
	}
	
	/**
	 * Joins "@!#"-separated fields (the platform, the firmware version, the user name when logged
	 * in, and a fixed tag) and returns the MD5 digest in hex. A logged-out session adds no user
	 * field at all. A logged-in session with a null name adds an empty field instead, so the two
	 * cases give different signatures.
	 */
	private static String buildSign() throws UnsupportedEncodingException, NoSuchAlgorithmException {
		String uid = "";
		StringBuilder buffer = new StringBuilder();
		buffer.append("@!#").append("android").append("@!#")
		.append(DeviceInfo.getFirmwareVersion());
		if (SessionManager.getInstance().isLoggedIn())	{
			uid = SessionManager.getInstance().getUserName();
			if (uid == null) {
				Log.d("App Center", "Invalid User ID.");
				uid = "";
			}
			buffer.append("@!#").append(uid);
		}
		buffer.append("@!#").append("EXAMPLECORP").append("@!#");
		MessageDigest signAlgorithm = MessageDigest.getInstance("MD5");
		// Encoding as UTF-8 fixes the bytes that are hashed, so the digest does not depend on the
		// device's default charset.
		byte[] bytes = buffer.toString().getBytes("utf-8");
		signAlgorithm.update(bytes, 0, bytes.length);
		bytes = signAlgorithm.digest();
		String signResult = null;
		if (bytes != null) { 
			signResult = HexUtils.toHexString(bytes);
		}
		return signResult;
	}
	
	String getQueryParam(String inUrl, String paramName) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		String[] url = inUrl.split("&");
		for (String s : url)	{
			// A pair's name runs from its start (or the address's '?') to its first '='.
			int eq = s.indexOf('=');
			if (eq != -1 && s.substring(s.lastIndexOf('?', eq) + 1, eq).equals(paramName))	{
				paramMap.put(paramName, s.substring(eq + 1));
				break;
			}
		}		
		return paramMap.get(paramName);
	}
	
	/**
	 * Builds the download dialog text from a format resource, filled with the name, the version
	 * and a readable size. Sizes above 1 MiB use MB, sizes above 1 KiB use KB, and zero or
	 * negative sizes show "--". Example: 3,670,016 bytes / 1,048,576 = 3.5, shown as "3.5MB". A
	 * null version also shows "--".
	 */
	final String formatSizeMessage(String gameName, String version,
			long packageSize) {
		StringBuilder sb = new StringBuilder();
		DecimalFormat df = new DecimalFormat("##.##");
		if (packageSize > 0x100000) {
			sb .append(df.format((double) packageSize / 0x100000))
					.append("MB");
		} else if (packageSize > 0x400) {
			sb .append(df.format((double) packageSize / 0x400))
					.append("KB");
		} else if (packageSize <= 0) {
			sb.append("--");
		} else {
			sb.append(packageSize).append("B");
		}
		if (version == null) {
			version = "--";
		}
		StringBuilder formatBuilder = new StringBuilder(context.getString(StringRes.download_message_format));
		// For large packages that are not on Wi-Fi, a warning resource is appended to the format
		// before the values are filled in.
		if (isLargeOverMobile(packageSize)) {
			formatBuilder.append(context.getString(StringRes.large_download_warning));
		}
		return String.format(formatBuilder.toString(), gameName, 
				version, sb.toString());
	}	

	/**
	 * Registers a DownloadCallback with the owning content, then passes the address, name, id and
	 * package to DownloadManager with that same callback.
	 */
	void startDownload(String gameUrl, String gameName, String packageName, int gameId) {
		DownloadCallback callback = new DownloadCallback(this);
		this.owner.addCallback(callback);
		DownloadManager.download(false, false, gameUrl, context, gameName, gameId, packageName, callback);
	}
	
	/**
	 * True only for packages of at least 20 × 1,048,576 = 20,971,520 bytes when the network type
	 * is not "wifi", which includes having no connection. Smaller sizes return false without
	 * checking the network.
	 */
	private boolean isLargeOverMobile(long packageSize) {
		boolean over = false;
		if (packageSize < 0x100000 * 20) {
			return over;
		}
		String netType = getNetworkType();
		if (netType.equalsIgnoreCase("wifi")) {
			over = false;
		}else {
			over = true;
		}
		return over;
	}
	
	/**
	 * Gives "wifi" when Wi-Fi is available and connected. Otherwise, when mobile data is
	 * connected, it gives the mobile type name. In every other case it gives "other".
	 */
	private String getNetworkType() {
		String netType = "other";
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			netType = "wifi";
		} else {
			NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo2 != null && networkInfo2.isAvailable() && networkInfo2.isConnected()) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				netType = networkTypeName(telephonyManager.getNetworkType());
			}
		}

		return netType;
	}
	
	/**
	 * Only GPRS gets its own name. Every other telephony type, faster ones included, becomes
	 * "other".
	 */
	private static String networkTypeName(int networkType) {
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "gprs";
		}
		return "other";
	}
	
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(LayoutRes.feedback_app_center_view, null);
		return rootView;
	}
	
	/**
	 * Builds the address from the configured base: id (only for a nonzero appKey), platform, a
	 * back flag, firmware version, the URL-encoded uid and nickname when logged in, the signature,
	 * whether appKey is the current app, the network type and the current app id. The back flag is
	 * false only when fromAppCode is -1. For appKey 0 and fromAppCode -1, the query starts
	 * "?pt=android&back=false".
	 */
	public String buildUrl(int appKey, int fromAppCode) {
		int isThisGame;
		boolean isUserLoggedIn = SessionManager.getInstance().isLoggedIn();
		StringBuffer sb = new StringBuffer();
		sb.append(SessionManager.getInstance().getUrl(OrientationConfig.appCenterUrl));
		String userName = null;
		if (appKey != 0)
		{
			sb.append("?id=").append(appKey).append("&pt=android");
		}
		else
		{
			sb.append("?pt=android");
		}
		
		if (fromAppCode == -1)
		{
			sb.append("&back=").append("false");
		}
		else
		{
			sb.append("&back=").append("true");
		}
		
		sb.append("&fv=").append(DeviceInfo.getFirmwareVersion());
		if (isUserLoggedIn)
		{
			userName = SessionManager.getInstance().getUserName();
			if (userName == null) {
				Log.d("App Center", "Invalid User ID.");
				userName = "";
			}
			sb.append("&uid=").append(URLEncoder.encode(userName));
			String nickName = SessionManager.getInstance().getNickname();
			if (nickName != null) {
				nickName = URLEncoder.encode(nickName);
			} else {
				Log.d("App Center", "Invalid User Nick Name.");
				nickName = "";
			}			
			sb.append("&un=").append(nickName);			
		}
		
		// "&ct=" is appended before buildSign runs. If the digest fails, ct is left empty and the
		// rest of the address is still built.
		try {
			sb.append("&ct=").append(buildSign());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// iscurrent is 1 only when appKey equals the session's app id, so appKey 0 counts as
		// current only if that id is also 0.
		isThisGame = appKey == SessionManager.getInstance().getAppId() ? 1 : 0 ;
		sb.append("&iscurrent=").append(isThisGame);
		sb.append("&network=").append(getNetworkType());
		sb.append("&appid=").append(SessionManager.getInstance().getAppId());
		return sb.toString();
	}
	
	/**
	 * Ignores appCode and only refreshes the WebView's drawable state. It needs bindWebView to
	 * have stored the WebView first.
	 */
	public void refreshState(int appCode) {
		
		this.webView.refreshDrawableState();
		
	}
	
    //绑定WebView
	public void bindWebView(View errorView, WebView webView, ProgressBar progressBar, boolean showBackButton)	{
		// The error view is hidden and the WebView shown before any page loads. WebClient reverses
		// this when a load fails.
		errorView.setVisibility(View.GONE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVisibility(View.VISIBLE); 
		WebSettings ws = webView.getSettings();
		ws.setCacheMode(WebSettings.LOAD_NORMAL);

		this.webView = webView;
		if (webView != null) {
			webView.setDownloadListener(new WebDownloadListener(this, webView));
			// showBackButton becomes WebClient's allowNavigation. True handles the ShowUser and
			// LoginForum links. False handles the game links, such as DownApp.
			webView.setWebViewClient(new WebClient(this, showBackButton, webView, errorView));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new ChromeClient(this, progressBar));
		}
	}
}
