/*
 * Shows an in-app web page inside the frame content system, building its URL from session state.
 * openPage and openPageById pass an app id for page 601 in parameter bundle 119. On a new visit,
 * onShow reads that bundle and loads an explicit url if present; otherwise loadUrl builds one. A
 * static pendingUrl set by showLoginOrContent is consumed by the next logged-in load.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class WebViewContent extends NdFrameInnerContent
{
	/**
	 * Static, so a link set through one instance is used by whichever instance next loads while
	 * logged in.
	 */
	private static String pendingUrl = null;

	private AppCenterWebHelper helper;
	private WebView webView;
	private ProgressBar progressBar;
	private View errorView;
	private LayoutInflater inflater;

	public WebViewContent(Context context)
	{
		super(context);
	}
	
	public static void openPage(Context context,String appId)
	{
		if (appId == null || appId.length() == 0)
		{
			//只显示首页
			MessageCenter.showPage(context, 3, 601, null);
		}
		else
		{
			//跳转到某应用的主页
			ParamBundle param = new ParamBundle(119);
			param.put("appId", appId);
			
			MessageCenter.showPage(context, -1, 601, param);	
		}
	}
	
	public static void openPageById(String appId)
	{
		if (appId == null || appId.length() == 0)
		{
			//只显示首页
			MessageCenter.sendMessage(601, null);
		}
		else
		{
			//跳转到某应用的主页
			ParamBundle param = new ParamBundle(119);
			param.put("appId", appId);
			
			MessageCenter.sendMessage(601, param);	
		}
	}
	
	/**
	 * There are three cases. Logged in, it appends the session id and then the pending link or the
	 * app id. Logged out with no session id, it drops the query part of the base URL and adds the
	 * app id as the first parameter. Logged out with a session id, it appends that id and the app
	 * id.
	 */
	private void loadUrl(String appId)
	{
		StringBuilder sb;
		
		if (SessionManager.getInstance().isLoggedIn())
		{
			sb = new StringBuilder(SessionManager.getInstance().getBbsUrlWithSession());
			sb.append(SessionManager.getInstance().getSessionId());
			
			//判断是否有需要访问的链接
			if (WebViewContent.pendingUrl != null)
			{
				sb.append("&Url=").append(WebViewContent.pendingUrl);
				// The pending link is used once, then cleared so later loads fall back to the app
				// id.
				clearPendingUrl();
			}
			else if (appId != null)
			{
				sb.append("&appID=").append(appId);
			}
		}
		else 
		{
			String sessionId = SessionManager.getInstance().getCurrentSessionId();
			if (sessionId == null || sessionId.trim().equals("")) 
			{
				// Splitting on a literal question mark keeps only the part before it; a base URL
				// without one is kept whole.
				String[] tmp = SessionManager.getInstance().getBbsUrlWithSession().split("\\?");
				String simpleUrl = tmp[0];
				sb = new StringBuilder(simpleUrl);
				if (appId != null) //拼接appId
				{
					sb.append("?appID=").append(appId);
				}
			} 
			else 
			{
				sb = new StringBuilder(SessionManager.getInstance().getBbsUrlWithSession());
				sb.append(sessionId);
				if (appId != null) //拼接appId
				{
					sb.append("&appID=").append(appId);
				}
			}
		}
		
		String url = sb.toString();
		
		webView.loadUrl(url);
	}
	
	private void setPendingUrl(String url)
	{
		WebViewContent.pendingUrl = url;
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater)
	{
		this.inflater = inflater;
		
		// The helper builds the view here and later receives the web view, progress bar and error
		// view in initContentView.
		helper = new AppCenterWebHelper(this);
		return helper.createView(inflater);
	}

	@Override
	public NdFrameInnerContent onShowContent(int orientation)
	{
		helper.refreshState(orientation);
		return super.onShowContent(orientation);
	}

	@Override
	protected void initDefaults()
	{
		showTitleBar = false;
		showBackButton = true;
		refreshEnabled = false;
	}

	@Override
	protected void initContentView(View convertView)
	{
		LinearLayout parentLayout = (LinearLayout)findViewById(IdRes.web_view_container);
		
		// Uses the inflater saved in createContentView, which must run before initContentView.
		webView = (WebView)inflater.inflate(LayoutRes.web_view, null);
		progressBar = (ProgressBar)findViewById(IdRes.progress_bar);
		errorView = findViewById(IdRes.error_view);
		
		// Enable Javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(true);
        
        helper.bindWebView(errorView, webView, progressBar, true);

		parentLayout.addView(webView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	@Override
	protected void onShow(boolean newVisit, int fromId)
	{
		String url = null;
		String appId = null;
		
		// Only a new visit loads a page; returning to the content keeps the page already shown.
		if(newVisit)
		{
			ParamBundle bundle = MessageCenter.getParams(119);
			if (bundle != null)
			{
				url = (String)bundle.get("url");
				appId = (String)bundle.get("appId");
				// The bundle is removed after reading, so a later visit does not reuse the same
				// url or app id.
				MessageCenter.removeParams(119);
			}
			
			if (url != null) //跳转到指定url
			{
				webView.loadUrl(url);
			}
			else
			{
				loadUrl(appId);
			}
		}
	}

	public void clearPendingUrl()
	{
		WebViewContent.pendingUrl = null;
	}

	/**
	 * Guest users are sent to login first, and the link waits in pendingUrl until loadUrl runs
	 * while logged in.
	 */
	public void showLoginOrContent(String url) 
	{
		setPendingUrl(url);
		//处理是否登录问题
		if (ServiceManager.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin)
		{
			MessageCenter.showLogin(this);
		}
		else 
		{
			MessageCenter.showContent(this);
		}
	}

}
