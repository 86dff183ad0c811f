/*
 * Shows a floating toolbar as three separate WindowManager windows: a draggable main button, a
 * button bar and a tip popup. A state field gates every transition. showButtonBar and showTip act
 * only from NORMAL, hold ANIMATION during a 200 ms scale animation, then land in BUTTON_BAR or
 * TIP. hideButtonBar and hideTip return to NORMAL and schedule a slide to the screen edge.
 * Messages posted while not NORMAL wait in pendingMessages, and setState releases one each time it
 * enters NORMAL. Callers use create() then show(), and destroy() takes the windows down.
 */
package com.nd.commplatform.gamecenter.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.FeedbackMenuList;
import com.nd.commplatform.internal.feedback.ButtonBarView;
import com.nd.commplatform.feedback.DisplayUtil;
import com.nd.commplatform.internal.feedback.LogUtil;
import com.nd.commplatform.internal.feedback.MainButtonView;
import com.nd.commplatform.internal.feedback.MainButtonView$Status;
import com.nd.commplatform.internal.feedback.MessageInfo;
import com.nd.commplatform.internal.feedback.MessageNotifier;
import com.nd.commplatform.internal.feedback.MessageRequests;
import com.nd.commplatform.feedback.PrefsManager;
import com.nd.commplatform.feedback.ArrayRes;
import com.nd.commplatform.feedback.DrawableRes;
import com.nd.commplatform.internal.feedback.TipView;

import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具条入口
 */
public class NdToolBar extends LinearLayout {
	
	/**
	 * Counters, the cached message, the instance list and the refresh handler are static, so every
	 * toolbar shares them. reset() clears them all.
	 */
	static int messageNum = 0;
	private static int feedbackNum = 0;
	static boolean initialized = false;
	static MessageInfo messageInfo;
	static Vector<NdToolBar> instances;
	private static ToolBarRefreshHandler refreshHandler;

	/**
	 * Uid seen at the last construction or account switch. onWindowVisibilityChanged compares
	 * against it to detect a different user.
	 */
	private static String lastUserId;
	WindowManager windowManager;
	WindowManager.LayoutParams mainParams;
	private WindowManager.LayoutParams buttonBarParams;
	private WindowManager.LayoutParams tipParams;
	
	/**
	 * Horizontal inset from the screen edge. Every x clamp and edge snap in this class uses it.
	 */
	int margin = 0;
	
	MainButtonView mainView;
	TipView tipView;
	ButtonBarView buttonBarView;

	/**
	 * Current phase. Touch handling and click handling read it to decide whether a gesture may
	 * move or open anything.
	 */
	ToolBarState state;

	/**
	 * Tip messages that arrived while the toolbar was busy. Entering NORMAL drains them one per
	 * transition.
	 */
	Queue<Message> pendingMessages = new ConcurrentLinkedQueue<Message>();

	Handler slideHandler;
	private Handler delayedHandler;
	private Handler cycleHandler;

	/**
	 * Cached on the first getStatusBarHeight() call; null until then.
	 */
	private Integer statusBarHeight;

	/**
	 * Order matters here. Handlers exist before any state change, the views exist before
	 * initLayoutParams reads their widths, and applyInitialPosition needs both mainParams and the
	 * button width.
	 */
	private NdToolBar(Context context,
			int gravity) {
		super(context);
		lastUserId = NdCommplatform.getInstance().getUid();
		initHandlers();
		initViews();
		initLayoutParams();
		setupMainView();
		applyInitialPosition(gravity);
	}

	/**
	 * Synchronized so that lazily creating the shared instance list and registering the new
	 * toolbar cannot interleave between two callers.
	 */
	public static synchronized NdToolBar create(Context context,
			int gravity) {
		NdToolBar toolBar = new NdToolBar(context, gravity);
		if (instances == null) {
			instances = new Vector<NdToolBar>();
		}
		instances.add(toolBar);
		return toolBar;
	}
	
	/**
	 * A y saved by a previous drag (any value >= 0) wins, and x snaps to the saved side. Otherwise
	 * the gravity code picks a position, with 1 or unknown meaning top left. Example: screen
	 * 720x1280, margin 0, button 96 wide, gravity 4 gives x = 720 - 0 - 96 = 624 and y = (1280 -
	 * 48) / 2 = 616.
	 */
	private void applyInitialPosition(int gravity) {
		int savedY = PrefsManager.getInstance(getContext()).getInt(
				"pref_key_floating_view_y", -1);
		boolean savedIsLeft = PrefsManager.getInstance(getContext()).getBoolean(
				"pref_key_floating_view_is_left", true);
		if (savedY >= 0) {
			mainParams.y = savedY;
			if (savedIsLeft) {
				mainParams.x = margin;
			} else {
				mainParams.x = DisplayUtil.getScreenWidth(getContext())
						- margin - mainView.getButtonWidth();
			}
		} else {
			switch (gravity) {
			case 2: // top right
				mainParams.x = DisplayUtil.getScreenWidth(getContext())
						- margin - mainView.getButtonWidth();
				mainParams.y = 0;
				break;
			case 3: // middle left
				mainParams.x = margin;
				mainParams.y = (DisplayUtil.getScreenHeight(getContext()) - 48) / 2;
				break;
			case 4: // middle right
				mainParams.x = DisplayUtil.getScreenWidth(getContext())
						- margin - mainView.getButtonWidth();
				mainParams.y = (DisplayUtil.getScreenHeight(getContext()) - 48) / 2;
				break;
			case 5: // bottom left
				mainParams.x = margin;
				mainParams.y = DisplayUtil.getScreenHeight(getContext());
				break;
			case 6: // bottom right
				mainParams.x = DisplayUtil.getScreenWidth(getContext())
						- margin - mainView.getButtonWidth();
				mainParams.y = DisplayUtil.getScreenHeight(getContext());
				break;
				
			case 1: // top left
			default:
				mainParams.x = margin;
				mainParams.y = 0;
			}
		}
	}

	/**
	 * x is clamped to [margin, screenWidth - margin - buttonWidth], and y is converted from raw
	 * screen coordinates by subtracting the status bar height. Example: x = -20, y = 300 with a 50
	 * px status bar gives x = margin and y = 250. Layout failures are only logged.
	 */
	void updatePosition(int x, int y) {
		if (x <= margin) {
			x = margin;
		}

		int maxX = DisplayUtil.getScreenWidth(getContext()) - margin
				- mainView.getButtonWidth();
		if (x >= maxX) {
			x = maxX;
		}
		mainParams.x = x;
		mainParams.y = y - getStatusBarHeight();
		try {
			windowManager.updateViewLayout(NdToolBar.this,
					mainParams);
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}
	
	/**
	 * Entering NORMAL releases at most one queued message, which delayedHandler delivers 1 s
	 * later. Further queued messages wait for later returns to NORMAL.
	 */
	synchronized void setState(ToolBarState state) {
		this.state = state;
		if (this.state == ToolBarState.NORMAL) {
			if (!pendingMessages.isEmpty()) {
				Message msg = pendingMessages.poll();
				if (msg != null) {
					delayedHandler.sendMessageDelayed(msg, 1000);
				}
			}
		}
	}

	/**
	 * Does nothing unless the state is NORMAL, so a tip requested mid-animation is dropped here.
	 * The button snaps to its nearer edge, and the tip window is placed on the inner side at the
	 * same y.
	 */
	synchronized void showTip(String message, int duration) {
		if (state == ToolBarState.NORMAL) {
			boolean isLeft = isOnLeftSide();
			mainView.setStatus(MainButtonView$Status.TIP, isLeft);
			if (isLeft) {
				tipView.setBackgroundResource(DrawableRes.popupBgLeft);
				mainParams.x = margin;
				tipParams.x = mainParams.x
						+ mainView.getButtonWidth();
			} else {
				tipView.setBackgroundResource(DrawableRes.popupBgRight);
				mainParams.x = DisplayUtil.getScreenWidth(getContext())
						- margin - mainView.getButtonWidth();
				tipParams.x = mainParams.x
						- tipView.getTipWidth();
			}
			tipParams.y = mainParams.y;
			try {
				windowManager.updateViewLayout(this.tipView,
						tipParams);
			} catch (Exception e) {
				LogUtil.logException(e);
			}

			Animation scaleAnimation = createScaleAnimation(false, isLeft);
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {}
				public void onAnimationRepeat(Animation animation) {}
				
				public void onAnimationEnd(Animation animation) {
					setState(ToolBarState.TIP);
				}
			});
			// ANIMATION is set before the animation starts, so clicks and drags are ignored until
			// onAnimationEnd moves to TIP.
			setState(ToolBarState.ANIMATION);
			tipView.setVisibility(VISIBLE);
			tipView.showText(message, duration);
			tipView.startAnimation(scaleAnimation);
		}
	}

	/**
	 * Packs the text into obj, the duration into arg1 and the level into arg2, all with what 0.
	 * When NORMAL, the message is delivered after 1 s; otherwise a copy waits in pendingMessages.
	 */
	final void postMessage(String message, int duration, int level) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = message;
		msg.arg1 = duration;
		msg.arg2 = level;
		if (state == ToolBarState.NORMAL) {
			delayedHandler.sendMessageDelayed(msg, 1000);
		} else {
			
			Message msg1 = new Message();
			msg1.copyFrom(msg);
			
			pendingMessages.offer(msg1);
		}
	}
	
	/**
	 * The key carries the current uid, or nothing when it is null, so each account keeps its own
	 * stored message. messageInfo is left unchanged when nothing is stored or parsing fails.
	 */
	static void loadMessageInfo(Context context) {
		String userId = NdCommplatform.getInstance().getUid();
		String messageInfoStr = PrefsManager.getInstance(context).getString(
				"pref_key_message_info_json_string" + 
				(userId != null ? userId : ""), null);
		if (!TextUtils.isEmpty(messageInfoStr)) {
			try {
				JSONObject obj = new JSONObject(messageInfoStr);
				messageInfo = new MessageInfo(obj);
			} catch (JSONException e) {
				LogUtil.logException(e);
			}
		}
	}
	
	/**
	 * Clears every shared static so that the next show() runs initSession again. Only refresh
	 * requests with what 0 are removed.
	 */
	public static void reset() {
		if (instances != null) {
			instances.clear();
			instances = null;
		}
		messageNum = 0;
		feedbackNum = 0;
		if (refreshHandler != null) {
			if (refreshHandler.hasMessages(0)) {
				refreshHandler.removeMessages(0);
			}
			refreshHandler = null;
		}
		initialized = false;
		messageInfo = null;
	}
	
	/**
	 * Writes under the same per-user key that loadMessageInfo reads. Nothing is written when
	 * messageInfo is null.
	 */
	static void saveMessageInfo(Context context) {
		if (messageInfo != null) {
			String userId = NdCommplatform.getInstance().getUid();
			PrefsManager.getInstance(context).putString(
					"pref_key_message_info_json_string" + 
					(userId != null ? userId : ""), 
					messageInfo.toJsonString());
		} 
	}

	/**
	 * slideHandler performs edge slides, delayedHandler delivers tip messages, and cycleHandler
	 * opens and later closes the bar on the first show.
	 */
	private void initHandlers() {
		slideHandler = new ToolBarAnimationHandler(this);
		delayedHandler = new ToolBarMessageHandler(this);
		cycleHandler = new ToolBarHandler(this);
	}

	/**
	 * ButtonBarView receives the toolbar itself. Both popups get the current orientation at
	 * construction, so their sizes reflect it.
	 */
	private void initViews() {
		mainView = new MainButtonView(getContext());
		buttonBarView = new ButtonBarView(this,
				getResources().getConfiguration().orientation);
		tipView = new TipView(getContext(), 
				getResources().getConfiguration().orientation);
	}

	 /**
	  * Scales only horizontally. Forward runs 0 to 1 with overshoot, and reverse runs 1 to 0 with
	  * anticipate. The pivot is the left edge when the button is on the left and the right edge
	  * otherwise, so the popup grows out of the button. Each run lasts 200 ms.
	  */
	 private synchronized Animation createScaleAnimation(boolean reverse, boolean isLeft) {

		BaseInterpolator pInterpolator;
		float pFrom;
		float pTo;
		if (reverse) {
			pInterpolator = new AnticipateInterpolator();
			pFrom = 1.0f;
			pTo = 0.0f;
		} else {
			pInterpolator = new OvershootInterpolator();
			pFrom = 0.0f;
			pTo = 1.0f;
		}
		float px = isLeft ? 0.0f : 1.0f;
		ScaleAnimation pAnimation = new ScaleAnimation(pFrom, pTo,
										1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 
										px, Animation.RELATIVE_TO_SELF, 
										0.5f);
		pAnimation.setDuration(200);
		pAnimation.setInterpolator(pInterpolator);
		return pAnimation;
	}

	/**
	 * All three windows use FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL, so the host keeps key
	 * focus and touches outside them pass through. Top-left gravity makes x and y absolute
	 * offsets. The bar and tip are 48 dp tall.
	 */
	private void initLayoutParams() {
		windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		mainParams = new WindowManager.LayoutParams();
		mainParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		mainParams.format = PixelFormat.TRANSPARENT;
		mainParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mainParams.gravity = Gravity.LEFT | Gravity.TOP;
		mainParams.width = LayoutParams.WRAP_CONTENT;
		mainParams.height = LayoutParams.WRAP_CONTENT;

		buttonBarParams = new WindowManager.LayoutParams();
		buttonBarParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		buttonBarParams.format = PixelFormat.TRANSPARENT;
		buttonBarParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		buttonBarParams.gravity = Gravity.LEFT | Gravity.TOP;
		buttonBarParams.width = buttonBarView.getBarWidth();
		buttonBarParams.height = DisplayUtil.dipToPx(getContext(), 48);

		tipParams = new WindowManager.LayoutParams();
		tipParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		tipParams.format = PixelFormat.TRANSPARENT;
		tipParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		tipParams.gravity = Gravity.LEFT | Gravity.TOP;
		tipParams.width = tipView.getTipWidth();
		tipParams.height = DisplayUtil.dipToPx(getContext(), 48);
	}

	/**
	 * Only mainView becomes a child of this layout. The bar and tip start GONE and are attached as
	 * separate windows in addViews. The method ends in NORMAL, so the first show can open things.
	 */
	private void setupMainView() {
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mainLayoutParams.setMargins(0,0,0,0);
		mainView.setOnTouchListener(new ToolBarTouchListener(this));
		mainView.setBackgroundColor(0);
		mainView.setPadding(0, 0, 0, 0);
		mainView.setLayoutParams(mainLayoutParams);

		buttonBarView.setVisibility(GONE);
		tipView.setVisibility(GONE);
		tipView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Tip type 1 marks messages read, zeroes the message badge and closes the tip
				// without animation. It then clears notifications and blanks the stored message
				// for the current user. Any other type just animates the tip away.
				int tipAction = tipView.getTipType();
				switch (tipAction) {
				default:
					hideTip(true);
					break;
				case 1:
					MessageRequests.markMessagesRead(getContext(), new NdCallbackListener<Void>() {

						
						public void onResult(int responseCode, Void data) {}

						
						public void callback(int responseCode, Void data) {
							onResult(responseCode, data);
						}
					});
					setMessageNum(0);
					hideTip(false);
	
					MessageNotifier.clear(getContext());
	
					String userId = NdCommplatform.getInstance().getUid();
					PrefsManager.getInstance(getContext()).putString(
							"pref_key_message_info_json_string" + 
							(userId != null ? userId : ""), 
							null);
					break;
				}
			}
		});

		setState(ToolBarState.NORMAL);
		
		addView(mainView);
	}

	/**
	 * Runs once until reset(), because refreshHandler is static. On the first ever show, or when
	 * there is nothing to announce, cycleHandler opens the bar after 1 s. Otherwise a stored
	 * message with showings left, or the next operation tip, is posted.
	 */
	private synchronized void initSession() {
		if (refreshHandler == null) {
			refreshHandler = new ToolBarRefreshHandler();
			
			if (isToolbarShown()) {
				loadMessageInfo(getContext());
				if (messageInfo != null && messageInfo.getShowCount() > 0) {
					postMessage(messageInfo.getContent(), messageInfo.getDuration(), 1);
					messageInfo.setShowCount(messageInfo.getShowCount() - 1);
					saveMessageInfo(getContext());
				} else {
					String tip = nextOperationTip();
					if (tip != null) {
						postMessage(tip, 3, 2);
					} else {
						cycleHandler.sendEmptyMessageDelayed(0, 1000);
					}
				}
			} else {
				cycleHandler.sendEmptyMessageDelayed(0, 1000);
			}
			
			Message msg = new Message();
			msg.obj = true;
			refreshHandler.sendMessage(msg);
		}
	}

	/**
	 * The button is on the left when x is at most half the screen width. Example: on a 720 px
	 * screen, x = 360 is left and x = 361 is right. An unknown width (<= 0) counts as left.
	 */
	final boolean isOnLeftSide() {
		int screenWidth = DisplayUtil.getScreenWidth(getContext());
		if (screenWidth <= 0) {
			return true;
		}
		return mainParams.x <= screenWidth / 2;
	}
	
	/**
	 * Persistent flag that markToolbarShown sets after the first automatic opening.
	 */
	private boolean isToolbarShown() {
		return PrefsManager.getInstance(getContext()).getBoolean(
				"pref_key_floating_toolbar_is_showed", false);
	}
	
	final void markToolbarShown() {
		PrefsManager.getInstance(getContext()).putBoolean(
				"pref_key_floating_toolbar_is_showed", true);
	}
	
	/**
	 * Hands out tips in array order, one per call, and persists the next index. Once the index
	 * reaches the array length it returns null from then on. Example: with 3 tips, the fourth call
	 * returns null.
	 */
	private String nextOperationTip() {
		String ret = null;
		int idx = PrefsManager.getInstance(getContext()).getInt(
				"pref_key_operation_tips_index", 0);
		String[] operationTips = getResources().getStringArray(ArrayRes.operationTips);
		if (operationTips != null && operationTips.length > idx) {
			ret = operationTips[idx];
			PrefsManager.getInstance(getContext()).putInt(
					"pref_key_operation_tips_index", idx + 1);
		}
		return ret;
	}
	
	/**
	 * Reads the top of the root view's visible display frame once and caches it, so later changes
	 * to the status bar are not picked up.
	 */
	final int getStatusBarHeight() {
		if (statusBarHeight == null) {
			View v = mainView.getRootView();
			Rect rect = new Rect();
			v.getWindowVisibleDisplayFrame(rect);
			statusBarHeight = rect.top; 
		}
		return statusBarHeight == null ?
				0 : statusBarHeight;
	}
	
	/**
	 * Direction is 1 for the left edge and -1 for the right. The state becomes ANIMATION, which
	 * blocks clicks and drags until something sets it again.
	 */
	final void scheduleSlide() {
		int direction = isOnLeftSide() ? 1 : -1;
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = direction;
		msg.arg2 = 10;
		slideHandler.sendMessage(msg);
		setState(ToolBarState.ANIMATION);
	}
	
	/**
	 * Acts only from NORMAL. It snaps the button to its nearer edge, re-lays both the main and bar
	 * windows with the bar on the inner side, and reaches BUTTON_BAR when the scale-in ends.
	 */
	final synchronized void showButtonBar() {
		if (state == ToolBarState.NORMAL) {
			boolean isAtLeft = isOnLeftSide();
			mainView.setStatus(MainButtonView$Status.BACK, isAtLeft);
			if (isAtLeft) {
				buttonBarView.setBackgroundResource(DrawableRes.popupBgLeft);
				mainParams.x = margin;
				buttonBarParams.x = mainParams.x + mainView.getButtonWidth();
			} else {
				buttonBarView.setBackgroundResource(DrawableRes.popupBgRight);
				mainParams.x = DisplayUtil.getScreenWidth(getContext()) - margin - mainView.getButtonWidth();
				buttonBarParams.x = mainParams.x - buttonBarView.getBarWidth();			}
			buttonBarParams.y = mainParams.y;
			try {
				windowManager.updateViewLayout(NdToolBar.this,
						mainParams);
				windowManager.updateViewLayout(buttonBarView,
						buttonBarParams);
			} catch (Exception e) {
				LogUtil.logException(e);
			}

			Animation scaleAnimation = createScaleAnimation(false, isAtLeft);
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {}
				public void onAnimationRepeat(Animation animation) {}
				
				public void onAnimationEnd(Animation animation) {
					setState(ToolBarState.BUTTON_BAR);
				}
			});
			setState(ToolBarState.ANIMATION);
			buttonBarView.startAnimation(scaleAnimation);
			buttonBarView.setVisibility(VISIBLE);
		}
	}

	/**
	 * The bar width is refreshed before adding. All three adds share one try, so a failure skips
	 * the windows after it.
	 */
	private void addViews() {
		try {
			buttonBarParams.width = buttonBarView.getBarWidth();
			windowManager.addView(buttonBarView,
					buttonBarParams);
			windowManager.addView(tipView,
					tipParams);
			windowManager.addView(NdToolBar.this, mainParams);
		} catch (Exception e) {
			LogUtil.printException(e);
		}
	}
	
	/**
	 * Any click before initialization also posts a refresh request, once a show has made the
	 * handler. Clicks during ANIMATION are ignored.
	 */
	final void handleClick() {
		if (!initialized && refreshHandler != null) {
			Message msg = new Message();
			msg.obj = true;
			refreshHandler.sendMessage(msg);
		}

		if (state == ToolBarState.NORMAL) {
			showButtonBar();
		} else if (state == ToolBarState.BUTTON_BAR){
			hideButtonBar(true);
		} else if (state == ToolBarState.TIP) {
			hideTip(true);
		}
	}

	/**
	 * On a successful response with unread feedback, the feedback badge is set to 1. Any other
	 * outcome leaves the count unchanged.
	 */
	final void refreshFeedbackNum() {
		NdCallbackListener<FeedbackMenuList> listener = new NdCallbackListener<FeedbackMenuList>() {
			
			public void onResult(int responseCode, FeedbackMenuList data) {
				if (responseCode == 0) {
					if (data.hasUnread()) {
						setFeedbackNum(1);
					}
				}
			}
			
			public void callback(int responseCode, FeedbackMenuList data) {
				onResult(responseCode, data);
			}
		};
		NdCommplatform.getInstance().exitWithCallback(getContext(), listener);
	}

	/**
	 * Attaches the windows, slides the button to its edge, then starts the shared session, which
	 * only the first show after a reset does.
	 */
	public synchronized void show() {
		addViews();
		scheduleSlide();
		initSession();
	}

	/**
	 * Acts only from BUTTON_BAR. With reverse, the bar scales out first. Either way the method
	 * ends in NORMAL, which can release a pending message, and slides the button to its edge.
	 */
	public synchronized void hideButtonBar(boolean reverse) {
		if (state == ToolBarState.BUTTON_BAR) {
			if (reverse) {
				Animation scaleAnimation = createScaleAnimation(true, isOnLeftSide());
				scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					public void onAnimationStart(Animation animation) {}
					public void onAnimationRepeat(Animation animation) {}
					
					public void onAnimationEnd(Animation animation) {
						buttonBarView.setVisibility(GONE);
						setState(ToolBarState.NORMAL);
						mainView.setStatus(MainButtonView$Status.NORMAL, isOnLeftSide());
						scheduleSlide();
					}
				});
				setState(ToolBarState.ANIMATION);
				buttonBarView.startAnimation(scaleAnimation);
			} else {
				buttonBarView.setVisibility(GONE);
				setState(ToolBarState.NORMAL);
				mainView.setStatus(MainButtonView$Status.NORMAL, isOnLeftSide());
				scheduleSlide();
			}
		}
	}

	/**
	 * Each removal has its own try, so one failing view does not keep the others on screen.
	 */
	public synchronized void removeViews() {
		try {
			windowManager.removeView(this);
		} catch (Exception e) {
			LogUtil.printException(e);
		}
		
		try {
			windowManager.removeView(buttonBarView);
		} catch (Exception e) {
			LogUtil.printException(e);
		}
		
		try {
			windowManager.removeView(tipView);
		} catch (Exception e) {
			LogUtil.printException(e);
		}
	}
		
	/**
	 * Same flow as hideButtonBar but for the tip. The null check covers a toolbar whose tipView
	 * destroy() has already cleared.
	 */
	synchronized void hideTip(boolean reverse) {
		if (state == ToolBarState.TIP && tipView != null) {
			if (reverse) {
				Animation scaleAnimation = createScaleAnimation(
						true, isOnLeftSide());
				scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					public void onAnimationStart(Animation animation) {}
					public void onAnimationRepeat(Animation animation) {}
					
					public void onAnimationEnd(Animation animation) {
						tipView.setVisibility(GONE);
						setState(ToolBarState.NORMAL);
						mainView.setStatus(MainButtonView$Status.NORMAL, isOnLeftSide());
						scheduleSlide();
					}
				});
				setState(ToolBarState.ANIMATION);
				tipView.startAnimation(scaleAnimation);
			} else {
				tipView.setVisibility(GONE);
				setState(ToolBarState.NORMAL);
				mainView.setStatus(MainButtonView$Status.NORMAL, isOnLeftSide());
				scheduleSlide();
			}
		}
	}

	/**
	 * Nulling the popups makes the badge setters skip this instance. Only cycleHandler's queued
	 * messages are cleared here.
	 */
	public void destroy() {
		removeViews();
		cycleHandler.removeCallbacksAndMessages(null);
		buttonBarView = null;
		tipView = null;
		if (instances != null) {
			instances.remove(this);
		}
	}

	/**
	 * On becoming visible with a different non-null uid, the counters reset and any queued refresh
	 * request is replaced with a false one. Feedback is then refetched. Badges are redrawn from
	 * the shared counters either way.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			String userId = NdCommplatform.getInstance().getUid();
			if (userId != null && !userId.equals(lastUserId)) {
				messageNum = 0;
				feedbackNum = 0;
				if (refreshHandler != null) {
					if (refreshHandler.hasMessages(0)) {
						refreshHandler.removeMessages(0);
						refreshHandler.pending = false;
					}
					
					Message msg = new Message();
					msg.obj = false;
					refreshHandler.sendMessage(msg);
				}
				
				refreshFeedbackNum();
				
				lastUserId = userId;
			}
			
			if (buttonBarView != null && mainView != null) {
				buttonBarView.setBadgeCount(0, messageNum);
				buttonBarView.setBadgeCount(2,
						feedbackNum);
				mainView.setBadgeState(buttonBarView
						.getBadgeState());
			}
		}
	}

	/**
	 * The shared count changes even when this instance has no views. Slot 2 holds feedback, and
	 * the main button's badge mirrors the bar's badge state.
	 */
	public void setFeedbackNum(int feedbackNum) {
		NdToolBar.feedbackNum = feedbackNum;
		if (buttonBarView != null && mainView != null) {
			buttonBarView.setBadgeCount(2, feedbackNum);
			mainView
					.setBadgeState(buttonBarView
							.getBadgeState());
		}
	}

	/**
	 * Slot 0 holds messages. Other fields are handled as in setFeedbackNum.
	 */
	public void setMessageNum(int messageNum) {
		NdToolBar.messageNum = messageNum;
		if (buttonBarView != null && mainView != null) {
			buttonBarView.setBadgeCount(0, messageNum);
			mainView
					.setBadgeState(buttonBarView
							.getBadgeState());
		}
	}

}
