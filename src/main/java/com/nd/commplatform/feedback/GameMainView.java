/*
 * Full-screen content page that shows the app center in a WebView. initDefaults reads the app key
 * passed through MessageCenter, and initContentView builds the WebView and binds it through
 * AppCenterWebHelper. On a new visit, onShow loads the page, logging in first when there is no
 * user id. Failed logins retry through GameMainRetryListener until retryCount reaches 2, after
 * which an error message replaces the page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 游戏区
 */
public class GameMainView extends NdFrameInnerContent {

	private AppCenterWebHelper webHelper;
	private int appKey;
	private WebView webView;
	private ProgressBar progressBar;
	private View errorView;
	private LayoutInflater inflater;
	/**
	 * Number of failed logins so far. GameMainRetryListener resets it on success and raises it on
	 * failure.
	 */
	int retryCount = 0;
	/**
	 * 构造函数
	 */
	public GameMainView(Context context) {
		super(context);
		
		Log.d("ND3GameMainView", "ND3GameMainView"); 
	}

	/**
	 * Passes no parameters, so restoreAppKey finds none and appKey stays unchanged, which is 0 on
	 * a fresh view.
	 */
	public static void showMainViewFromSdk(Context context) {

		Log.d("showGameMainViewFromSDK", "showGameMainViewFromSDK");
		MessageCenter.showPage(context, 3, 4, null);
	}
	
	public static void showMainViewFromSdkWithKey(Context context, int appKey) {

		Log.d("showGameMainViewFromSDK", "showGameMainViewFromSDK");
		// The key is stored under parameter id 3010, the same id that restoreAppKey reads and then
		// removes.
		ParamBundle msgParams = new ParamBundle(3010);
		msgParams.put("APP_KEY", appKey);
		MessageCenter.showPage(context, 3, 4, msgParams);
	}
	
	public static void showMainViewByKey(int appKey) {

		Log.d("showGameMainView", "showGameMainView");
		ParamBundle msgParams = new ParamBundle(3010);
		msgParams.put("APP_KEY", appKey);
		MessageCenter.sendMessage(4, msgParams);
	}
	
	/**
	 * A null, empty or whitespace-only user id counts as logged out.
	 */
	private boolean isLoggedIn()	{
		String uid = SessionManager.getInstance().getUserId();
		return uid != null && !uid.trim().equals("");			
	}
	
	/**
	 * The parameters are removed even when none were found, so one stored key serves at most one
	 * initialisation.
	 */
	private void restoreAppKey()	{
		ParamBundle msgParams = MessageCenter
				.getParams(3010);
		if (msgParams != null) {
			appKey = (Integer) msgParams
					.get("APP_KEY");
		}
		MessageCenter
				.removeParams(3010);	
	}
	
	/**
	 * Hides the page. Once retryCount has reached 2, it shows the login-failed message instead of
	 * retrying. Otherwise it registers a GameMainRetryListener, shows loading and starts a login
	 * whose result comes back through that listener. Trace: the first call logs in with retryCount
	 * 0, and a failure makes it 1. The retry fails too, making it 2, so the third call shows the
	 * error.
	 */
	final void loginAndRetry(int fromAppCode)	{
		webView.setVisibility(View.INVISIBLE);
		if (retryCount >= 2)
		{
			TextView tvErrorMsg = (TextView) errorView
					.findViewById(IdRes.error_text);
			tvErrorMsg.setText(StringRes.login_failed);
			errorView.setVisibility(View.VISIBLE);
		}
		else	{
			GameMainRetryListener listener = new GameMainRetryListener(this, fromAppCode);
			this.addCallback(listener);
			showLoading(true);
			SessionManager.getInstance().login(
					getContext(), 0, listener);	
		}
	}
	
	/**
	 * Shows the WebView again, because loginAndRetry may have hidden it, then loads the address
	 * built for appKey.
	 */
	final void loadUrlForCurrentApp(int fromAppCode)	{
		webView.setVisibility(View.VISIBLE);
		String url = webHelper.buildUrl(appKey, fromAppCode);
		webView.loadUrl(url);
	}

    @Override
    protected View createContentView(LayoutInflater inflater)
    {
        // The inflater is kept because initContentView inflates the WebView with it later.
        this.inflater = inflater;
    	webHelper = new AppCenterWebHelper(this);
    	return webHelper.createView(inflater);
    }       
    
    @Override
    public NdFrameInnerContent onShowContent (int orientation)	{
    	webHelper.refreshState(orientation);
    	return super.onShowContent(orientation);
    }
	
	@Override
	protected void initDefaults() {
		// Picks up the key passed by showMainViewFromSdkWithKey or showMainViewByKey.
		restoreAppKey();
		showTitleBar = false;
		fullScreen = true;
		cacheable = false;
	}

    @Override
    protected void initContentView(View view)
    {
		LinearLayout webViewParent = (LinearLayout) findViewById(IdRes.web_view_container);	    
		// The WebView comes from its own layout. It is configured and bound first, then added to
		// the container at the end.
		webView = (WebView) this.inflater.inflate(LayoutRes.web_view, null);
		progressBar = (ProgressBar) findViewById(IdRes.progress_bar);
		errorView = findViewById(IdRes.error_view);
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.setBackgroundColor(Color.TRANSPARENT);
	    webView.requestFocus();
	    webView.setVerticalScrollBarEnabled(true);
	    // false gives WebClient the game link handling (leaderboard, achievements, downloads and
	    // so on) instead of ShowUser and LoginForum.
	    webHelper.bindWebView(errorView, webView, progressBar, false);
	    webViewParent.addView(webView, new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));		    
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
	    // Only a new visit loads anything. Returning to the page keeps its current content.
	    if (newVisit) {
	        if (!isLoggedIn())	{
	        	loginAndRetry(fromId);
	        }
	        else	{
	        	loadUrlForCurrentApp(fromId);
	        }
	    }
	}
}
