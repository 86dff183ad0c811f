package com.nd.commplatform.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.feedback.ColorRes;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.gamecenter.widget.LoadingBar;

/**
 * One page of the platform panel. A page sets the frame fields in initDefaults, builds its view in
 * createContentView and binds it in initContentView; the frame around it (title bar, scroll,
 * loading) follows the fields, and refreshTitle applies changed fields.
 */
public class NdFrameInnerContent extends LinearLayout {

	/**
	 * Told when the page leaves the screen: 1 when another page opens over it, 0 when it closes.
	 */
	public interface OnInvisibleListener {
		void onInvisible(int reason);
	}

	public boolean showTitleBar = true;
	public boolean showBackButton = true;
	/** Text of the back button; null shows the default. */
	public String returnText;
	public String title;
	public boolean showRightButton;
	public String rightButtonText;
	public View.OnClickListener rightButtonListener;
	public boolean actionEnabled = true;
	public boolean showHomeButton;
	public boolean refreshEnabled;
	public boolean closeVisible;
	/** The panel's category bar under the page. */
	public boolean bottomBarEnabled;
	public boolean scrollable;
	/** The page covers the whole panel: no category bar. */
	public boolean fullScreen;
	/** The page instance is kept and shown again the next time its id is opened. */
	public boolean cacheable;
	/** Coming back to the page counts as a new visit in onShow. */
	public boolean reloadOnShow;
	public boolean showNoNetworkView;
	public boolean formPage;
	/** A form: the content scrolls like a scrollable page. */
	public boolean formLayout;

	/** The page id the panel opened this page under. */
	public int pageId = -1;
	/** The login state when the page was last shown (MessageCenter.notifyLoggedIn). */
	public boolean shownLoggedIn;

	private LinearLayout titleBar;
	private Button backButton;
	private TextView titleView;
	private Button homeButton;
	private Button refreshButton;
	private Button rightButton;
	private Button closeButton;
	private FrameLayout body;
	/** The loading dots while the page waits; a stopped bar cannot start again, so each wait has its own. */
	private LoadingBar loadingView;
	private View contentView;
	private boolean built;

	private final List<NdCallbackListener> callbacks = new ArrayList<NdCallbackListener>();
	private final HashMap<Integer, NdCallbackListener> slots = new HashMap<Integer, NdCallbackListener>();
	private OnInvisibleListener invisibleListener;

	public NdFrameInnerContent(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public NdFrameInnerContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** The page's own view. */
	protected View createContentView(LayoutInflater inflater) {
		return null;
	}

	/** Sets the frame fields. */
	protected void initDefaults() {
	}

	/** Binds the view made by createContentView. */
	protected void initContentView(View view) {
	}

	/**
	 * The page is shown: newVisit is true when it was opened (or reloadOnShow is set), false when
	 * the page above it closed; fromId is the id of the page shown before.
	 */
	protected void onShow(boolean newVisit, int fromId) {
	}

	/**
	 * Called each time the page comes to the front and when the configuration changes, with the
	 * screen orientation (Configuration.ORIENTATION_*).
	 */
	public NdFrameInnerContent onShowContent(int orientation) {
		return this;
	}

	/** The panel shows the page (see onShow). */
	public void dispatchShow(boolean newVisit, int fromId) {
		shownLoggedIn = MessageCenter.isLoggedIn();
		onShow(newVisit, fromId);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The panel activity's result goes to the page. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}

	/** The page gets keys first; true consumes the key. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Builds the frame and the page's view once: createContentView, initDefaults,
	 * initContentView, then the title bar.
	 */
	public void build() {
		if (built) {
			return;
		}
		built = true;
		Context context = getContext();
		contentView = createContentView(LayoutInflater.from(context));
		initDefaults();

		titleBar = new LinearLayout(context);
		titleBar.setOrientation(HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(getResources().getColor(ColorRes.frame_title_bar));
		backButton = addTitleButton(StringRes.frame_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageCenter.goBack(null);
			}
		});
		homeButton = addTitleButton(StringRes.frame_home, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageCenter.goHome();
			}
		});
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(getResources().getColor(ColorRes.frame_title_text));
		titleView.setSingleLine(true);
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		refreshButton = addTitleButton(StringRes.frame_refresh, new OnClickListener() {
			@Override
			public void onClick(View v) {
				onShow(true, pageId);
			}
		});
		rightButton = addTitleButton(0, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightButtonListener != null) {
					rightButtonListener.onClick(v);
				}
			}
		});
		closeButton = addTitleButton(StringRes.close, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageCenter.close();
			}
		});
		addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		body = new FrameLayout(context);
		if (contentView != null) {
			if (scrollable || formLayout) {
				ScrollView scroll = new ScrollView(context);
				scroll.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				body.addView(scroll, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
			} else {
				body.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
			}
		}
		addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		initContentView(contentView);
		refreshTitle();
	}

	private Button addTitleButton(int textId, OnClickListener listener) {
		Button button = new Button(getContext());
		if (textId != 0) {
			button.setText(textId);
		}
		button.setOnClickListener(listener);
		titleBar.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		return button;
	}

	/** Applies the frame fields to the title bar. */
	public void refreshTitle() {
		if (titleBar == null) {
			return;
		}
		titleBar.setVisibility(showTitleBar ? VISIBLE : GONE);
		backButton.setVisibility(showBackButton ? VISIBLE : GONE);
		if (returnText != null) {
			backButton.setText(returnText);
		} else {
			backButton.setText(StringRes.frame_back);
		}
		titleView.setText(title);
		homeButton.setVisibility(showHomeButton ? VISIBLE : GONE);
		refreshButton.setVisibility(refreshEnabled ? VISIBLE : GONE);
		rightButton.setVisibility(showRightButton ? VISIBLE : GONE);
		rightButton.setText(rightButtonText);
		rightButton.setEnabled(actionEnabled);
		closeButton.setVisibility(closeVisible ? VISIBLE : GONE);
	}

	public Button getRightButton() {
		return rightButton;
	}

	public void showLoading(boolean show) {
		if (show && loadingView == null && body != null) {
			loadingView = new LoadingBar(getContext());
			body.addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			loadingView.startLoading();
		} else if (!show && loadingView != null) {
			loadingView.stopLoading();
			body.removeView(loadingView);
			loadingView = null;
		}
	}

	public boolean isLoading() {
		return loadingView != null;
	}

	/** Keeps a request's callback; it is destroyed when the page closes. */
	public void addCallback(NdCallbackListener callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void addCallback(int slot, NdCallbackListener callback) {
		addCallback(slot, callback, true);
	}

	/**
	 * Keeps the callback under a slot. With destroyOld the callback the slot held before is
	 * destroyed, so its late answer is dropped.
	 */
	public void addCallback(int slot, NdCallbackListener callback, boolean destroyOld) {
		NdCallbackListener old = slots.put(slot, callback);
		if (old != null && old != callback) {
			callbacks.remove(old);
			if (destroyOld) {
				old.destroy();
			}
		}
		addCallback(callback);
	}

	public NdCallbackListener getCallback(int slot) {
		return slots.get(slot);
	}

	/** Frees a slot (its callback has answered). */
	public void removeCallback(int slot) {
		NdCallbackListener old = slots.remove(slot);
		if (old != null) {
			callbacks.remove(old);
		}
	}

	public void setOnInvisibleListener(OnInvisibleListener listener) {
		invisibleListener = listener;
	}

	/** The panel tells the page it left the screen (see OnInvisibleListener). */
	public void notifyInvisible(int reason) {
		if (invisibleListener != null) {
			invisibleListener.onInvisible(reason);
		}
	}

	/** The page is closed: its pending callbacks are destroyed. */
	public void release() {
		for (Iterator<NdCallbackListener> it = callbacks.iterator(); it.hasNext();) {
			it.next().destroy();
		}
		callbacks.clear();
		slots.clear();
		showLoading(false);
	}
}
