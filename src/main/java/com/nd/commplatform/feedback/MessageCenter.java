package com.nd.commplatform.feedback;

import java.util.HashMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Navigation between the platform's pages. A page is opened by its id; the values it needs travel
 * in a ParamBundle kept here under the bundle's key until the page reads and removes them. The
 * pages show in the content manager of the panel activity in front.
 */
public class MessageCenter {
	private static final String TAG = "MessageCenter";

	/** The login page (AccountLoginView). */
	public static final int LOGIN_PAGE = 1004;

	private static ContentPanelManager contentManager;
	private static final HashMap<Integer, ParamBundle> params = new HashMap<Integer, ParamBundle>();

	public static void setContentManager(ContentPanelManager manager) {
		contentManager = manager;
	}

	public static ContentPanelManager getContentManager() {
		return contentManager;
	}

	private static void keep(ParamBundle bundle) {
		if (bundle != null) {
			params.put(bundle.getKey(), bundle);
		}
	}

	/** Opens page id in the panel in front, over the page shown now. */
	public static void sendMessage(int id, ParamBundle bundle) {
		sendMessage(id, false, bundle);
	}

	/** As sendMessage(id, bundle); with clearHistory the pages shown before are closed. */
	public static void sendMessage(int id, boolean clearHistory, ParamBundle bundle) {
		keep(bundle);
		if (contentManager == null) {
			Log.w(TAG, "no panel for page " + id);
			return;
		}
		contentManager.open(id, clearHistory);
	}

	/** Shows page id (or the first page of category) in the panel that is open now. */
	public static void showView(int category, int id, ParamBundle bundle) {
		keep(bundle);
		if (contentManager != null) {
			contentManager.showView(category, id);
		}
	}

	/** Starts the panel activity from context and opens page id in it (category -1: none). */
	public static void showPage(Context context, int category, int id, ParamBundle bundle) {
		keep(bundle);
		startForResult(context, new Intent(context, SNSControlCenterActivity.class), category, id);
	}

	/** Starts the panel activity of the intent on page id; an Activity gets id back as request code. */
	public static void startForResult(Context context, Intent intent, int category, int id) {
		intent.putExtra("intent_category", category);
		intent.putExtra("intent_view", id);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, id);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Starts the login activity on the login page; a custom user id is offered as the account. */
	public static void showLogin(Context context, boolean isS, String customUserId) {
		Intent intent = new Intent(context, SNSLoginActivity.class);
		intent.putExtra("intent_account", customUserId);
		startForResult(context, intent, -1, LOGIN_PAGE);
	}

	/** A page that needs a login opens the login page over itself. */
	public static void showLogin(NdFrameInnerContent content) {
		sendMessage(LOGIN_PAGE, null);
	}

	/** Shows the page again as if it were opened anew. */
	public static void showContent(NdFrameInnerContent content) {
		if (contentManager != null) {
			contentManager.reshow(content, true);
		}
	}

	/** Refreshes a page shown now after a state change (login, logout). */
	public static void refreshPage(NdFrameInnerContent content) {
		if (contentManager != null) {
			contentManager.reshow(content, true);
		}
	}

	public static void showHelp() {
		ParamBundle bundle = new ParamBundle(120);
		bundle.put("URL", UrlConfig.baseUrl + "help");
		sendMessage(5001, bundle);
	}

	/** Finding friends: search by user id or nickname, by sex, age and area, or the player list. */
	public static void showAddFriend(ParamBundle bundle) {
		Activity activity = getActivity();
		String[] items = { activity.getString(StringRes.nd_label_hint_uin_search),
				activity.getString(StringRes.nd_label_hint_nickname_search),
				activity.getString(StringRes.advance_search_title), activity.getString(StringRes.nd_stranger_list_title),
				activity.getString(StringRes.add_by_uin) };
		new AlertDialog.Builder(activity).setTitle(StringRes.addFriendTitle)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which < 2) {
							StrangerSearchPage.saveSearchType(which);
						} else if (which == 2) {
							AdvanceSearchContent.openSearchPage();
						} else if (which == 3) {
							StrangerList.requestList();
						} else {
							sendMessage(4010, null); // the add-friend form: user id and message
						}
					}
				}).show();
	}

	public static ParamBundle getParams(int key) {
		return params.get(key);
	}

	public static void removeParams(int key) {
		params.remove(key);
	}

	public static void removeParams(ParamBundle bundle) {
		if (bundle != null && params.get(bundle.getKey()) == bundle) {
			params.remove(bundle.getKey());
		}
	}

	/** Keeps a bundle for the next page; null drops every bundle kept. */
	public static void setPendingParams(ParamBundle bundle) {
		if (bundle == null) {
			params.clear();
		} else {
			keep(bundle);
		}
	}

	/** Closes the page in front (the panel with its last page); the bundle goes to the page below. */
	public static void goBack(ParamBundle bundle) {
		keep(bundle);
		if (contentManager != null) {
			contentManager.back();
		}
	}

	/** Goes back past page id: it and every page over it close. */
	public static void backTo(int id) {
		if (contentManager != null) {
			contentManager.backTo(id);
		}
	}

	/** Back to the first page of the panel. */
	public static void goHome() {
		if (contentManager != null) {
			contentManager.home();
		}
	}

	/** Closes the whole panel. */
	public static void close() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	public static Activity getActivity() {
		return contentManager == null ? null : contentManager.getActivity();
	}

	/** The intent that started the panel activity. */
	public static Intent getIntent() {
		Activity activity = getActivity();
		return activity == null ? null : activity.getIntent();
	}

	public static boolean isLandscape() {
		Activity activity = getActivity();
		return activity != null
				&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isLoggedIn() {
		return SessionManager.getInstance().isLoggedIn();
	}

	/** A login came through: the page in front, if shown logged out, shows the logged-in state. */
	public static void notifyLoggedIn(boolean loggedIn) {
		if (loggedIn && contentManager != null && contentManager.getCurrentContent() != null
				&& !contentManager.getCurrentContent().shownLoggedIn) {
			refreshPage(contentManager.getCurrentContent());
		}
	}

	/** The page in front shows its loading sign. */
	public static void showProgress() {
		if (contentManager != null && contentManager.getCurrentContent() != null) {
			contentManager.getCurrentContent().showLoading(true);
		}
	}

	public static void hideSoftInput() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Before a dialog opens over a page: the soft keyboard goes away. */
	public static void prepareDialog() {
		hideSoftInput();
	}
}
