/*
 * A tip screen filled through a parameter bundle. showTips stores the text in a new bundle with id
 * 10003 and sends message 4007. On a new visit loadTips reads that text and removes the bundle,
 * and onShow displays it along with the user's account. Both buttons leave through
 * MessageCenter.goBack.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class TipsPage extends NdFrameInnerContent {

	public TipsPage(Context context) {
		super(context);
	}
	
	public static void showTips(String tips) {
		ParamBundle bundle = new ParamBundle(10003);
		bundle.put("tips", tips);
		MessageCenter.sendMessage(4007, false, bundle);
	}
	
	private String tips;
	private TextView tipsView;
	private TextView accountView;
	
	private void loadTips() {
		ParamBundle bundle = MessageCenter.getParams(10003);
		if (null != bundle) {
			tips = (String) bundle.get("tips");
			// The bundle is removed after reading, so each showTips text is consumed once; a later
			// new visit without a fresh bundle shows the previous tips again.
			MessageCenter.removeParams(bundle);			
		}
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.tipsPage, null);
	}
	
	@Override
	protected void initDefaults() {
		showTitleBar = false;
		showBackButton = false;
		title = null;		
		showRightButton = false;		
		bottomBarEnabled = false;
		scrollable = false;
	}
	
	@Override
	protected void initContentView(View view) {
		findViewById(IdRes.action_button).setOnClickListener(new TipsPage$ActionClickListener(this));
		
		findViewById(IdRes.closeButton).setOnClickListener(new TipsPage$CloseClickListener(this));
		
		tipsView = (TextView) findViewById(IdRes.tipsText);
		accountView = (TextView) findViewById(IdRes.accountText);
	}
	
	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Runs on every show, whether or not the visit is new.
		clearFocus();
		if (newVisit) {
			loadTips();
            tipsView.setText(tips);
            accountView.setText(getContext().getString(StringRes.accountFormat,
                    SessionManager.getInstance().getUserAccount()));
		}
	}
}
