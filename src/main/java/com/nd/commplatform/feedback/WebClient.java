/*
 * Intercepts navigation in the app center WebView. Links that contain OrientationConfig.URL_PREFIX
 * plus a command name become native actions: going back, opening profiles, forum login,
 * leaderboards, achievements, who-is-playing, a forum page, friend invites or a game download.
 * Which commands are handled depends on allowNavigation. Query values come from
 * AppCenterWebHelper.getQueryParam, and download links open a confirmation dialog whose listeners
 * call back into the helper.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.http.SslError;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.HashMap;

final class WebClient extends WebViewClient {
	final AppCenterWebHelper outer;
	/**
	 * True handles ShowUser and LoginForum. False handles the game commands. BackToClient works in
	 * both modes.
	 */
	final boolean allowNavigation;
	final WebView webView;
	final View errorView;
	
	WebClient(AppCenterWebHelper outer, boolean allowNavigation, WebView webView, View errorView) {
		this.outer = outer;
		this.allowNavigation = allowNavigation;
		this.webView = webView;
		this.errorView = errorView;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)	{
		//network error
		errorView.setVisibility(View.VISIBLE);
		// The error view's text shows the WebView's own description of the failure.
		webView.setVisibility(View.GONE);
		TextView tvErrorMsg = (TextView)errorView.findViewById(IdRes.error_text);
		tvErrorMsg.setText(description);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}	
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the load instead of letting it proceed.
		handler.cancel();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means the WebView does not load the address itself. Every command branch keeps it
		// true, and only unmatched links take the base class's answer.
		boolean breakLoading = true;
		// Commands are matched as substrings anywhere in the address, so the first name found
		// along this chain wins.
		if (url.indexOf(OrientationConfig.URL_PREFIX + "BackToClient") != -1)	{
			MessageCenter.goBack(null);
		}
		else	{
			if (allowNavigation)	{
				if (url.indexOf(OrientationConfig.URL_PREFIX + "ShowUser") != -1)	{
					// The profile opens only for a logged-in session. Otherwise the link is
					// consumed and nothing happens.
					String uin = outer.getQueryParam(url, "uin");
					if (SessionManager.getInstance().isLoggedIn()) {
						UserProfileContent.openProfile(uin);
					}
				}
				else if (url.indexOf(OrientationConfig.URL_PREFIX + "LoginForum") != -1) {
					// Url is taken raw, not decoded, and a present appID is appended after '&'.
					// The cast requires the helper's owner to be a WebViewContent.
					String newUrl = outer.getQueryParam(url, "Url");
					String appId = outer.getQueryParam(url, "appID");
					if (appId != null) {
						StringBuilder sb = new StringBuilder(newUrl);
						sb.append("&appID=").append(appId);
						newUrl = sb.toString();
					}
					((WebViewContent) outer.owner).showLoginOrContent(newUrl);
				}
				else	{
					breakLoading = super.shouldOverrideUrlLoading(webView, url);
				}
			}
			else	{
				int appId;
				String strAppId = null;
				if (url.indexOf(OrientationConfig.URL_PREFIX + "GoLeaderBoard") != -1)
				{
					strAppId = outer.getQueryParam(url, "appID");
					String uin = outer.getQueryParam(url, "uin");
					// A missing appID becomes 0. A non-numeric one makes parseInt throw
					// NumberFormatException.
					appId = Integer.parseInt(strAppId!=null?strAppId:"0");			
					LeaderBoardModule.openLeaderboard(uin, appId);
				}
				//成就
				else if (url.indexOf(OrientationConfig.URL_PREFIX + "GoAchievement") != -1)
				{
					strAppId = outer.getQueryParam(url, "appID");				
					String uin = outer.getQueryParam(url, "uin");
					appId = Integer.parseInt(strAppId!=null?strAppId:"0");
					AchievementListContent.openList(uin, appId);					
				}
				//谁在玩
				else if (url.indexOf(OrientationConfig.URL_PREFIX + "GoWhoPlay") != -1)
				{					
					strAppId = outer.getQueryParam(url, "appID");				
					appId = Integer.parseInt(strAppId!=null?strAppId:"0");
					WhoPlayModule.openWhoPlay(appId);
				}
				else if (url.indexOf(OrientationConfig.URL_PREFIX + "GoBBS") != -1)
				{
					WebViewContent.openPageById(outer.getQueryParam(url, "appID"));
				}
				else if (url.indexOf(OrientationConfig.URL_PREFIX + "GoInviteFriend") != -1)
				{
					// 打开邀请好友
					InvitePage.notifyAppResult(SessionManager.getInstance()
							.getAppId());
				}
				else if (url.indexOf(OrientationConfig.URL_PREFIX
						+ "DownApp") != -1)
				{
					// 下载游戏
					if (!Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						// Without mounted external storage, a toast is shown and the link is
						// consumed.
						ToastUtil.show(outer.context, StringRes.sd_card_unavailable);
						return true;
					}
					// Starts from the helper's appId, so a missing or unparsable appID keeps that
					// value.
					appId = outer.appId;
					String packageVersion = null;
					long packageSize = 0;
					// Splits only on '&', so the first piece still holds the address up to its
					// '?'. Pieces are matched by substring in this order. Example:
					// "&name=Foo%20Game&packagesize=2048" gives the name "Foo%20Game" and the size
					// 2048. "packagesize=" does not contain "package=".
					String[] pairs = url.split("&");
					HashMap<String, String> paramMap = new HashMap<String, String>();
					for (String s : pairs) {
						if (s.indexOf("name=") != -1) {
							// A limit of -1 keeps an empty value, so "name=" yields "" as the
							// second element.
							String[] name = s.split("name=", -1);
							paramMap.put("name", name[1]);
						} else if (s.indexOf("url=") != -1) {
							String[] durl = s.split("url=", -1);
							paramMap.put("url", durl[1]);
						} else if (s.indexOf("package=") != -1) {
							String[] pm = s.split("package=", -1);
							paramMap.put("package", pm[1]);
						} else if (s.indexOf("appID=") != -1) {
							// Without a limit, an empty value leaves no second element. That
							// exception, like a non-numeric value, is caught, and appId keeps its
							// earlier value.
							String[] ai = s.split("appID=");
							try {
								appId = Integer.parseInt(ai[1]);
							} catch (Exception e) {
							}
						} else if (s.indexOf("packagesize=") != -1) {
							String[] ps = s.split("packagesize=");
							try {
								packageSize = Long.parseLong(ps[1]);
							} catch (Exception e) {
							}
						} else if (s.indexOf("version=") != -1) {
							String[] pv = s.split("version=");
							try {
								packageVersion = pv[1];
							} catch (Exception e) {
							}
						}
					}
					final String name = paramMap.get("name");
					String gameName;
					// A null or blank name is passed on unchanged. Any other name is URL-decoded.
					if (name == null || name.trim().equals("")) {
						gameName = name;
					}
					else {
						gameName = URLDecoder.decode(name);
					}

					String gameUrl;
					gameUrl = paramMap.get("url");
					if (gameUrl != null) {
						gameUrl = URLDecoder.decode(gameUrl);
					}
					final String packageName;
					packageName = paramMap.get("package");

					// The dialog appears only when a non-blank url was found. Otherwise the link
					// is consumed silently.
					if (gameUrl != null && !gameUrl.trim().equals("")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								outer.context)
								.setTitle(StringRes.download_title)
								.setCancelable(false)
								.setPositiveButton(
										StringRes.download_confirm,
										new ConfirmDownloadListener(this, gameUrl,
												gameName, packageName, appId))
								.setNegativeButton(StringRes.download_cancel,
										new CancelDownloadListener(this));
						// The message is rendered as HTML, so the format resources can carry
						// markup.
						builder.setMessage(Html
								.fromHtml(outer.formatSizeMessage(gameName,
										packageVersion, packageSize)));
						Dialog dialog = builder.show();
						dialog.setCanceledOnTouchOutside(false);
					}
				}
				else {
					breakLoading = super.shouldOverrideUrlLoading(webView, url);						
				}
			}
		}
		return breakLoading;
	}		
}
