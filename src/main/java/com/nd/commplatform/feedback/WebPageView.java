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
	private String url = null;
	private String title = null;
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
		MessageParams msgParams = new MessageParams(
				120);
		msgParams.put("URL", url);
		MessageCenter.open(context, -1,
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
		MessageParams msgParams = new MessageParams(
				120);
		msgParams.put("URL", url);
		msgParams.put("TITLE", title);
		msgParams.put("RETURN_STR", return_str);
		MessageCenter.openPage(5001, msgParams);
	}

	@Override
	protected View createContentView(LayoutInflater inflater)
	{
		this.inflater = inflater;
		webHelper = new AppCenterWebHelper(this); 
		return webHelper.createView(inflater);
	}

	@Override
	public NdFrameInnerContent refresh(int appCode)
	{
		webHelper.refreshState(appCode);
		return super.refresh(appCode);
	}

	@Override
	protected void initFrame() {
		showTitleBar = true;
		showBackButton = true;
		titleText = getContext().getString(
				StringRes.web_page_title);
		showRightButton = false;
		rightButton = null;
		fullScreen = false;
		keepAlive = false;
	}

	@Override
	protected void initContentView(View view)
	{
		LinearLayout webViewParent = (LinearLayout) findViewById(IdRes.web_view_container);
		webView = (WebView) this.inflater.inflate(LayoutRes.web_view, null);
		progressBar = (ProgressBar) findViewById(IdRes.progress_bar);
		errorView = (View) findViewById(IdRes.error_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.requestFocus();
		webView.setVerticalScrollBarEnabled(true);
		webHelper.bindWebView(errorView, webView, progressBar, true);
		webViewParent.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	protected void onShow(boolean show, int fromAppCode) {
		if (show)
		{
			MessageParams msgParams = MessageCenter
					.getParams(120);
			if (msgParams != null) {
				url = (String) msgParams
						.get("URL");
				title = (String) msgParams
						.get("TITLE");
				returnStr = (String) msgParams
						.get("RETURN_STR");
				MessageCenter
						.removeParams(120);
			}			
			if (title != null && !title.trim().equals("".trim())) {
				titleText = title;
			}
			if (returnStr != null && !returnStr.trim().equals("".trim())) {
				returnText = returnStr;
			}	
			updateTitleBar();
			webView.loadUrl(url);
		}
	}
}
