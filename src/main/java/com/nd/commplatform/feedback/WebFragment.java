/*
 * Hosts a JavaScript-enabled WebView under a hidden progress bar and loads a forum page whose URL
 * depends on the login state. The views are built in onAttach, so onCreateView only loads the URL
 * into the existing WebView and returns the root. goBack, goForward and reloadPage are what the
 * title bar's buttons call.
 */
package com.nd.commplatform.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class WebFragment extends Fragment {
    /**
     * The tag TitleBarFragment looks up; the fragment must be added under it for those buttons to
     * reach it.
     */
    public static final String TAG = WebFragment.class.getSimpleName();

    private LinearLayout rootLayout;

    ProgressBar progressBar;
    WebView webView;

    private WebPageClient webClient;
    private ForumChromeClient chromeClient;

    private void buildWebView() {
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        progressBar = (ProgressBar) inflater.inflate(LayoutRes.webProgress, null);
        progressBar.setVisibility(View.GONE);
        rootLayout.addView(progressBar);

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT);

        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webClient = new WebPageClient(this);
        chromeClient = new ForumChromeClient(this);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        rootLayout.addView(webView, webParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        String requestURL;
        StringBuilder builder;
        int appId = SessionManager.getInstance().getAppId();

        // the page URL carries the session (when there is one) and the app id
        if (SessionManager.getInstance().isLoggedIn()) {
            builder = new StringBuilder(SessionManager.getInstance().getBbsUrlWithSession());
            builder.append(SessionManager.getInstance().getSessionId());
            builder.append("&appID=").append(appId);
        } else {   
            String sid = SessionManager.getInstance().getCurrentSessionId();
            if (sid != null && !sid.trim().equals("")) {                
                builder = new StringBuilder(SessionManager.getInstance().getBbsUrlWithSession());
                builder.append(sid);
                builder.append("&appID=").append(appId);
            } else {
                String tmpUrl = SessionManager.getInstance().getBbsUrlWithSession().split("\\?")[0];
                builder = new StringBuilder(tmpUrl);
                builder.append("?appID=").append(appId);
            }
        }
        requestURL = builder.toString();
        webView.loadUrl(requestURL);
        return rootLayout;
    }
    
    public void goBack() {
        // Moves only when the WebView has history in that direction; otherwise the call does
        // nothing.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        buildWebView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    public void reloadPage() {
        webView.reload();
    }
}
