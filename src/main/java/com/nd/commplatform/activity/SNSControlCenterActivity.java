/*
 * Activity hosting the platform panel. onCreate checks the app state, builds the panel and a
 * ContentPanelManager with five categories, and opens the category and view named in the intent.
 * Key presses and activity results go first to the current content. finish releases the panel and
 * delivers pending login, pay and user-info results through NdMiscCallbackListener. Session state
 * is saved and restored through SessionManager.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.ContentPanelManager;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.IntentHandler;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.feedback.ToastUtil;
import com.nd.commplatform.feedback.OrientationConfig;
import com.nd.commplatform.feedback.PendingCallbackStore;
import com.nd.commplatform.feedback.PayHelper;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

/**
 * 平台界面的Activity。
 *
 */
public class SNSControlCenterActivity extends Activity {
	/**
	 * Null when onCreate found the app uninitialised; every handler checks for that before using
	 * it.
	 */
	protected ContentPanelManager contentManager;
	protected NdPlatformPanelHelper panelHelper;
	
	/**
	 * Reads PendingCallbackStore after a refresh, delivering a login result stored under key 1
	 * before a pay result under key 2. Each entry is removed before its listener runs, so a
	 * dispatch started from inside a listener finds nothing to deliver again.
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
		// Cleanup and callbacks run after the finish request, so listeners are told while the
		// activity is already finishing.
		super.finish();
		Log.d("ControlCenter", "finish");
		
		if (panelHelper != null) {
			panelHelper.release();
			panelHelper = null;
		}
		
		//分发给游戏的回调
		dispatchPendingCallbacks();
		// A pay flow lives in the panel: it ends with it.
		PayHelper.cancelPay(0);
		// A value of 0 means no change is pending. It is reset before notifying, so the change is
		// delivered once.
		if (PendingCallbackStore.pendingUserInfoChange != 0) {
			int changed = PendingCallbackStore.pendingUserInfoChange;
			PendingCallbackStore.pendingUserInfoChange = 0;
			NdMiscCallbackListener.notifyUserInfoChanged(changed);
		}
		
		if (OrientationConfig.finishCallback != null) {
			OrientationConfig.finishCallback.onFinish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the current content; with no manager or no content they are dropped.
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
		Log.d("ControlCenter", "onCreate");
		
		// Orientation is requested before super.onCreate.
		setScreenOrientation();
		
		super.onCreate(savedInstanceState);

		int appState = NdCommplatform.getInstance().getAppState();
		// A non-positive app state triggers an init with a bare app info bound to this activity, a
		// toast and finish; no panel is built.
		if (appState <= 0) {
			NdAppInfo appInfo = new NdAppInfo();
			appInfo.setContext(this);
			NdCommplatform.getInstance().invokeWithAppInfo(
					0, appInfo);
			ToastUtil.show(this,StringRes.appNotInitialized);
			finish();
			return;
		}
		
        panelHelper = new NdPlatformPanelHelper();
        panelHelper.attach(this);
        setContentView(panelHelper.getPanelView());

		contentManager = new ContentPanelManager(this, panelHelper);
		// Points MessageCenter at this activity's manager. onResume repeats this, so after another
		// platform activity has taken over MessageCenter, returning here targets this panel again.
		MessageCenter.setContentManager(contentManager);
		
		contentManager.addCategory(0, 1);
		contentManager.addCategory(1, 2);
		contentManager.addCategory(2, 3);
		contentManager.addCategory(3, 4);
		contentManager.addCategory(4, 5);

		// Missing extras default to -1, which is passed unchanged to selectCategory and showView.
		int category = getIntent().getIntExtra("intent_category", -1);
		int view = getIntent().getIntExtra("intent_view", -1);
		
        panelHelper.selectCategory(category);
        MessageCenter.showView(category, view, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The current content gets the key first. An unhandled back key goes to
		// MessageCenter.goBack instead of closing the activity, and other keys fall through to
		// default handling.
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
		super.onNewIntent(intent);
		
		// Unlike the login activity, a new intent is applied to the panel through IntentHandler.
		IntentHandler.handleIntent(this, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The session is restored and the SDK re-initialised before the base restore runs. If
		// there is still no session id afterwards, the activity finishes.
		SessionManager.getInstance().restoreFromBundle(savedInstanceState);
		initSdk(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
		if (SessionManager.getInstance().getSessionId() == null) {
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MessageCenter.setContentManager(contentManager);
		// MessageCenter is told about the login only when logged in; nothing is sent for a
		// logged-out session.
		boolean logined = SessionManager.getInstance().isLoggedIn();
		if (logined) {
			MessageCenter.notifyLoggedIn(logined);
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
		// OrientationConfig value 0 gives portrait, 1 gives landscape, and any other value follows
		// the sensor.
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
