/*
 * Content page with a title bar that shows one web address in a WebView. Callers pass the address,
 * and optionally a title and return text, through MessageCenter under parameter id 120. On a new
 * visit, onShow reads and removes them, updates the title bar and loads the address.
 * initContentView binds the WebView with navigation handling on, so ShowUser and LoginForum links
 * are intercepted.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 内置浏览器视图
 */
public class WebPageView extends NdFrameInnerContent {

	private AppCenterWebHelper webHelper;
	/**
	 * Kept between visits, so a new visit without parameters reloads the previous address, or null
	 * if none was ever passed.
	 */
	private String url = null;
	private String titleArg = null;
	private String returnStr = null;	
	private WebView webView;
	private ProgressBar progressBar;
	private View errorView;
	private LayoutInflater inflater;
	/**
	 * 构造函数
	 */
	public WebPageView(Context context) {
		super(context);
	}

	/**
	 * 打开网页 
	 * @param context
	 *            Any context
	 * @param url
	 *            the URL of the destination page.
	 */
	public static void showWebPage(Context context, String url) {
		// Both show methods store their parameters under id 120, which is where onShow reads them.
		ParamBundle msgParams = new ParamBundle(
				120);
		msgParams.put("URL", url);
		MessageCenter.showPage(context, -1,
				5001, msgParams);
	}
	
	
	/**
	 * 打开网页 
	 * @param context
	 *            Any context
	 * @param url
	 *            the URL of the destination page.
	 * @param title
	 * @param return_str
	 */
	public static void showWebPageWithResult(Context context, String url,
			String title, String return_str) {
		ParamBundle msgParams = new ParamBundle(
				120);
		msgParams.put("URL", url);
		msgParams.put("TITLE", title);
		msgParams.put("RETURN_STR", return_str);
		// The title and return text may be null or blank, in which case onShow keeps the defaults.
		MessageCenter.sendMessage(5001, msgParams);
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
	public NdFrameInnerContent onShowContent(int orientation)
	{
		webHelper.refreshState(orientation);
		return super.onShowContent(orientation);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		// Default title. A non-blank TITLE parameter replaces it in onShow.
		title = getContext().getString(
				StringRes.web_page_title);
		showRightButton = false;
		rightButtonListener = null;
		fullScreen = false;
		cacheable = false;
	}

	@Override
	protected void initContentView(View view)
	{
		LinearLayout webViewParent = (LinearLayout) findViewById(IdRes.web_view_container);
		webView = (WebView) this.inflater.inflate(LayoutRes.web_view, null);
		progressBar = (ProgressBar) findViewById(IdRes.progress_bar);
		errorView = findViewById(IdRes.error_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.requestFocus();
		webView.setVerticalScrollBarEnabled(true);
		// true turns on WebClient's ShowUser and LoginForum handling instead of the game links.
		webHelper.bindWebView(errorView, webView, progressBar, true);
		webViewParent.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit)
		{
			ParamBundle msgParams = MessageCenter
					.getParams(120);
			if (msgParams != null) {
				url = (String) msgParams
						.get("URL");
				titleArg = (String) msgParams
						.get("TITLE");
				returnStr = (String) msgParams
						.get("RETURN_STR");
				// Parameters are removed once they are read, so each set reaches only one visit.
				MessageCenter
						.removeParams(120);
			}			
			// Blank titles and return strings are ignored, so the defaults stay.
			if (titleArg != null && !titleArg.trim().equals("")) {
				title = titleArg;
			}
			if (returnStr != null && !returnStr.trim().equals("")) {
				returnText = returnStr;
			}	
			// The title bar is redrawn before loading, so it shows the new title while the page
			// loads.
			refreshTitle();
			webView.loadUrl(url);
		}
	}
}
