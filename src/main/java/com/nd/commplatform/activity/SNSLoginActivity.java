/*
 * Login flavour of the platform activity. It builds the same five-category panel and delivers
 * pending login and pay results when it finishes. It does not deliver user-info changes, cancel a
 * pay flow, refresh MessageCenter on resume or apply new intents. It also reads whether it was
 * opened from the control center.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.ContentPanelManager;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.feedback.ToastUtil;
import com.nd.commplatform.feedback.OrientationConfig;
import com.nd.commplatform.feedback.PendingCallbackStore;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

public class SNSLoginActivity extends Activity {
	/**
	 * Set from the "intent_control_center" extra in onCreate; false when the extra is absent or
	 * the app was not initialised.
	 */
	private boolean fromControlCenter;
	protected NdPlatformPanelHelper panelHelper;
	protected ContentPanelManager contentManager;
	
	/**
	 * Login result (key 1, with key 3) is delivered before pay (key 2), and each entry is removed
	 * before its listener runs.
	 */
	private void dispatchPendingCallbacks(){
		PendingCallbackStore.refresh();
		if (PendingCallbackStore.contains(1)) {
			int loginResult = PendingCallbackStore.get(1);
			PendingCallbackStore.remove(1);
			PendingCallbackStore.remove(3);
			NdMiscCallbackListener.notifyLoginFinished(loginResult);
		}
		if (PendingCallbackStore.contains(2)) {
			int payResult = PendingCallbackStore.get(2);
			PendingCallbackStore.remove(2);
			NdMiscCallbackListener.notifyPayProcess(payResult);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The panel is released before callbacks are dispatched, so listeners run with no panel
		// attached.
		if (panelHelper != null) {
			panelHelper.release();
			panelHelper = null;
		}
		
		//分发给游戏的回调
		dispatchPendingCallbacks();
		
		if (OrientationConfig.finishCallback != null) {
			OrientationConfig.finishCallback.onFinish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (contentManager != null) {
			NdFrameInnerContent inner = contentManager.getCurrentContent();
			if (inner != null) {
				inner.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

		if (contentManager != null) {
			contentManager.onConfigurationChanged(newConfig);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setScreenOrientation();
		super.onCreate(savedInstanceState);
		
		int appState = NdCommplatform.getInstance().getAppState();
		// An uninitialised app gets an init with a bare app info, a toast and a finish. Building
		// the panel is confined to the else branch, so nothing else runs on this path.
		if (appState <= 0) {
			NdAppInfo appInfo = new NdAppInfo();
			appInfo.setContext(this);
			NdCommplatform.getInstance().invokeWithAppInfo(
					0, appInfo);
			ToastUtil.show(this,StringRes.appNotInitialized);
			finish();
		} else {
			panelHelper = new NdPlatformPanelHelper();
			panelHelper.attach(this);
			setContentView(panelHelper.getPanelView());

			contentManager = new ContentPanelManager(this, panelHelper);
			MessageCenter.setContentManager(contentManager);
			
			contentManager.addCategory(0, 1);
			contentManager.addCategory(1, 2);
			contentManager.addCategory(2, 3);
			contentManager.addCategory(3, 4);
			contentManager.addCategory(4, 5);
	
			// Read only on the initialised path, after the panel and categories exist.
			fromControlCenter = getIntent().getBooleanExtra("intent_control_center", false);
			
			int category = getIntent().getIntExtra("intent_category", -1);
			int view = getIntent().getIntExtra("intent_view", -1);
			
	        panelHelper.selectCategory(category);
	        MessageCenter.showView(category, view, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Current content first; an unhandled back press goes to MessageCenter.goBack, and other
		// keys fall through.
		if (contentManager != null) {
			NdFrameInnerContent inner = contentManager.getCurrentContent();
			if (inner != null && inner.onKeyDown(keyCode, event)) {
				return true;
			}
			
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				MessageCenter.goBack(null);
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent goes only to the base class; no panel or MessageCenter call is made here.
		super.onNewIntent(intent);
 	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The session is restored and the SDK re-initialised before the base restore. The activity
		// finishes when no session id survives the restore.
		SessionManager.getInstance().restoreFromBundle(savedInstanceState);
		initSdk(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
		if (SessionManager.getInstance().getSessionId() == null) {
			finish();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SessionManager.getInstance().saveToBundle(outState);
		super.onSaveInstanceState(outState);
	}
	
	private void initSdk(Bundle savedInstanceState) {
		NdAppInfo appInfo = new NdAppInfo();
		appInfo.setContext(this);
		NdCommplatform.getInstance().invokeWithAppInfo(0, appInfo);
	}
	
	private void setScreenOrientation() {
		// 0 gives portrait, 1 gives landscape, and anything else follows the sensor, matching the
		// control center.
		switch (OrientationConfig.orientation) {
		case 0 : 
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case 1 :
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		default :  
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			break;
		}
	}
}
