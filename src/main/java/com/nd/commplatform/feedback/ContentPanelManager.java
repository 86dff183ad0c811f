/*
 * Keeps a stack of pages for one panel activity, in the parallel lists ids and pages, and shows
 * only the top page in the panel's content container. showView and open push a page made by
 * createContent or taken from cache. back, backTo and home pop pages with closeTop and show the
 * new top through attach. Once back empties the stack, the activity finishes.
 */
package com.nd.commplatform.feedback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

/**
 * The pages of one panel activity: makes a page from its id, keeps the pages opened one over the
 * other (back closes the top one) and shows the top one in the panel.
 */
public class ContentPanelManager {
	private static final String TAG = "ContentPanelManager";

	private final Activity activity;
	private final NdPlatformPanelHelper panelHelper;
	/** category -> id of its first page */
	private final LinkedHashMap<Integer, Integer> categories = new LinkedHashMap<Integer, Integer>();
	/**
	 * Ids of the open pages, bottom first. Only open and closeTop change it, always together with
	 * pages, so entry i is the id that page i was opened as.
	 */
	private final ArrayList<Integer> ids = new ArrayList<Integer>();
	private final ArrayList<NdFrameInnerContent> pages = new ArrayList<NdFrameInnerContent>();
	/** Pages that are cacheable (and first pages of categories), by id. */
	private final HashMap<Integer, NdFrameInnerContent> cache = new HashMap<Integer, NdFrameInnerContent>();

	public ContentPanelManager(Activity activity, NdPlatformPanelHelper panelHelper) {
		this.activity = activity;
		this.panelHelper = panelHelper;
	}

	/**
	 * The page of each id. A page not listed here cannot be opened; add its case here.
	 */
	static NdFrameInnerContent createContent(Context context, int id) {
		// Unknown ids give null, which open logs and ignores. Some classes serve two ids, such as
		// 2 and 114. Because open sets pageId before build, such a page can tell which id it was
		// opened as.
		switch (id) {
		case 1:
			return new UserCenterPage(context);
		case 2:
			return new FriendSectionFragment(context);
		case 3:
			return new MessageCenterContent(context);
		case 4:
			return new GameMainView(context);
		case 5:
			return new AccountSettingsPage(context);
		case 101:
			return new MyProfileContent(context);
		case 102:
			return new NicknameEditPage(context);
		case 103:
			return new UserInfoEditContent(context);
		case 104:
			return new InvitePage(context);
		case 106:
			return new AchievementListContent(context);
		case 107:
			return new AchievementDetailContent(context);
		case 111:
			return new FriendAppListPage(context);
		case 112:
			return new FriendListPage(context);
		case 113:
			return new ChatFragment(context);
		case 114:
			return new FriendSectionFragment(context);
		case 116:
			return new ThirdPartyInviteContent(context);
		case 117:
			return new InviteFriendsContent(context);
		case 118:
			return new FeedbackPage(context);
		case 120:
			return new DynamicList(context);
		case 121:
			return new UserDynamicList(context);
		case 122:
			return new ContactListContent(context);
		case 123:
			return new DynamicDetailContent(context);
		case 202:
			return new UserProfileContent(context);
		case 302:
			return new SendMessagePage(context);
		case 601:
			return new WebViewContent(context);
		case 1004:
			return new AccountLoginView(context);
		case 1008:
		case 1012:
			return new AccountBindContent(context);
		case 1009:
			return new ThirdPartyLoginContent(context);
		case 1110:
			return new RechargeRecordContent(context);
		case 1111:
			return new RechargeRecordDetailContent(context);
		case 1114:
			return new NoticePage(context);
		case 1116:
		case 1118:
			return new PlatformBindContent(context);
		case 1121:
			return new CurrencyProductPage(context);
		case 1202:
			return new PayPage(context);
		case 1203:
		case 1303:
			return new PaySuccessView(context);
		case 1206:
			return new PayFriendListPage(context);
		case 1207:
			return new PayForAnotherPage(context);
		case 1302:
			return new VirtualPayPanel(context);
		case 3002:
			return new StrangerList(context);
		case 3003:
			return new StrangerSearchPage(context);
		case 3005:
			return new AdvanceSearchContent(context);
		case 3006:
			return new SearchResultList(context);
		case 3009:
			return new UserInfoPage(context);
		case 4003:
			return new PhoneBindContent(context);
		case 4006:
			return new ResetPasswordContent(context);
		case 4007:
			return new TipsPage(context);
		case 4008:
			return new PermissionContent(context);
		case 4009:
			return new PasswordEditContent(context);
		case 4010:
			return new TwoFieldFormContent(context);
		case 4011:
			return new EditPairContent(context);
		case 4012:
			return new ConfirmButtonsContent(context);
		case 5001:
			return new WebPageView(context);
		case 5004:
			return new FeedbackMenuContent(context);
		case 5005:
			return new MenuSelectContent(context);
		case 5007:
			return new ProblemListContent(context);
		default:
			return null;
		}
	}

	/** A category whose first page exists gets a button in the panel's category bar. */
	public void addCategory(int category, final int firstId) {
		// Recorded even when the first page does not exist; showView still maps the category to
		// firstId, and open then only logs.
		categories.put(category, firstId);
		NdFrameInnerContent first = createContent(activity, firstId);
		if (first != null) {
			cache.put(firstId, first);
			final int c = category;
			panelHelper.addCategory(category, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					panelHelper.selectCategory(c);
					MessageCenter.showView(c, -1, null);
				}
			});
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public NdFrameInnerContent getCurrentContent() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	public int getCurrentId() {
		return ids.isEmpty() ? -1 : ids.get(ids.size() - 1);
	}

	/**
	 * Shows page id; with a category (>= 0) the pages shown before close and id -1 stands for the
	 * category's first page.
	 */
	public void showView(int category, int id) {
		// Example: after addCategory(3, 3), showView(3, -1) opens page 3 and closes all others,
		// while showView(-1, 113) pushes page 113 over the current page.
		if (category >= 0 && id < 0 && categories.containsKey(category)) {
			id = categories.get(category);
		}
		if (id < 0) {
			return;
		}
		open(id, category >= 0);
	}

	/** Opens page id over the page shown now; with clearHistory the pages shown before close. */
	public void open(int id, boolean clearHistory) {
		NdFrameInnerContent page = cache.get(id);
		// A cached page already on the stack is not reused, since that would put one view in the
		// stack twice. A fresh page is made instead, and if it is cacheable it takes over the
		// cache entry.
		if (page == null || pages.contains(page)) {
			page = createContent(activity, id);
		}
		if (page == null) {
			Log.w(TAG, "no page for id " + id);
			return;
		}
		// Read before any page closes, so the new page learns which page it replaced, or gets -1
		// when the stack was empty.
		int fromId = getCurrentId();
		NdFrameInnerContent covered = getCurrentContent();
		if (clearHistory) {
			while (!pages.isEmpty()) {
				closeTop();
			}
		} else if (covered != null) {
			covered.notifyInvisible(1);
		}
		page.pageId = id;
		page.build();
		if (page.cacheable) {
			cache.put(id, page);
		}
		ids.add(id);
		pages.add(page);
		attach(page, true, fromId);
	}

	/** Closes the page in front; with none left the panel closes. */
	public void back() {
		if (pages.isEmpty()) {
			activity.finish();
			return;
		}
		// Passed on as fromId, so the page shown again knows which page was closed over it.
		int closedId = getCurrentId();
		closeTop();
		if (pages.isEmpty()) {
			activity.finish();
			return;
		}
		NdFrameInnerContent page = getCurrentContent();
		// reloadOnShow decides whether coming back counts as a new visit.
		attach(page, page.reloadOnShow, closedId);
	}

	/** Closes page id and every page over it. */
	public void backTo(int id) {
		// Example: with ids [1, 101, 102, 103], backTo(101) finds index 1 and closes 103 and 102.
		// back then closes 101 and shows 1 with fromId 101. An id that is not open does nothing.
		int index = ids.lastIndexOf(id);
		if (index < 0) {
			return;
		}
		while (pages.size() > index + 1) {
			closeTop();
		}
		back();
	}

	/** Closes every page over the first one. */
	public void home() {
		if (pages.size() <= 1) {
			return;
		}
		// fromId is the top page's id, not the id of the page directly over the first.
		int closedId = getCurrentId();
		while (pages.size() > 1) {
			closeTop();
		}
		NdFrameInnerContent page = getCurrentContent();
		attach(page, page.reloadOnShow, closedId);
	}

	/** Shows a page in front again; newVisit as for onShow. */
	public void reshow(NdFrameInnerContent page, boolean newVisit) {
		if (page != null && page == getCurrentContent()) {
			attach(page, newVisit, page.pageId);
		}
	}

	public void onConfigurationChanged(Configuration config) {
		NdFrameInnerContent page = getCurrentContent();
		if (page != null) {
			// Only the top page is told the new orientation; a covered page gets it from attach
			// when it is shown again.
			page.onShowContent(config.orientation);
		}
	}

	private void closeTop() {
		int last = pages.size() - 1;
		// Both lists lose the same index, so they stay parallel; the page hears
		// notifyInvisible(0), where a covered page hears 1 in open.
		NdFrameInnerContent page = pages.remove(last);
		ids.remove(last);
		page.notifyInvisible(0);
		page.release();
		panelHelper.getContentContainer().removeView(page);
	}

	private void attach(NdFrameInnerContent page, boolean newVisit, int fromId) {
		// A reused page may still have a parent, and ViewGroup.addView throws
		// IllegalStateException for a child that has one, hence the removeView below.
		panelHelper.getContentContainer().removeAllViews();
		if (page.getParent() != null) {
			((android.view.ViewGroup) page.getParent()).removeView(page);
		}
		panelHelper.getContentContainer().addView(page);
		// For example, a page with bottomBarEnabled true but fullScreen true hides the bar.
		panelHelper.setBottomBarVisible(page.bottomBarEnabled && !page.fullScreen);
		page.refreshTitle();
		page.onShowContent(activity.getResources().getConfiguration().orientation);
		page.dispatchShow(newVisit, fromId);
	}
}
