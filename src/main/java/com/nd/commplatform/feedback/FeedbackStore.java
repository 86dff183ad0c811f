/*
 * Caches raw server JSON in the nd_feedback SharedPreferences. The keys are menu_ plus a user,
 * submenu_ plus a menu id, and types_ plus an app id. Save methods store an answer as it came, and
 * load methods parse it back, so its Key can go with the next request. A parse error gives null,
 * the same result as nothing stored. readItems maps the MenuList array for both menus and
 * submenus.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.commplatform.entry.FeedbackMenuList;
import com.nd.commplatform.entry.MenuItemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the feedback menus and types the server sent, as their JSON, so a request can send the
 * key of what is cached and the server answers only what changed.
 */
public class FeedbackStore {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("nd_feedback", Context.MODE_PRIVATE);
	}

	/**
	 * The menu of a {"Key","LatestReplyTime","MenuList":[{"Name","Type","Value"}]} answer; its
	 * storage key is the JSON to keep and its request key the server's Key.
	 */
	public static FeedbackMenuList parseMenu(String json) {
		try {
			JSONObject object = new JSONObject(json);
			FeedbackMenuList menu = new FeedbackMenuList();
			menu.setMenuItems(readItems(object));
			menu.setLatestReplyTime(BaseRequest.text(object, "LatestReplyTime"));
			menu.setRequestKey(BaseRequest.text(object, "Key"));
			// Here the storage key is the raw JSON text itself, not the preference key it is saved
			// under.
			menu.setStorageKey(json);
			return menu;
		} catch (JSONException e) {
			return null;
		}
	}

	public static FeedbackMenuList loadMenu(Context context, String user) {
		String json = prefs(context).getString("menu_" + user, null);
		return json == null ? null : parseMenu(json);
	}

	public static void saveMenu(Context context, String json, String user) {
		// commit writes synchronously, and its success flag is not checked.
		prefs(context).edit().putString("menu_" + user, json).commit();
	}

	public static FeedbackMenuData loadMenuData(Context context, String menuId) {
		try {
			String json = prefs(context).getString("submenu_" + menuId, null);
			if (json == null) {
				return null;
			}
			JSONObject object = new JSONObject(json);
			FeedbackMenuData data = new FeedbackMenuData();
			data.key = BaseRequest.text(object, "Key");
			data.menus = readItems(object);
			return data;
		} catch (JSONException e) {
			return null;
		}
	}

	public static void saveMenuData(Context context, String json, String menuId) {
		prefs(context).edit().putString("submenu_" + menuId, json).commit();
	}

	public static FeedbackTypeData loadFeedbackTypes(Context context, int appId) {
		try {
			String json = prefs(context).getString("types_" + appId, null);
			if (json == null) {
				return null;
			}
			FeedbackTypeData data = new FeedbackTypeData();
			// Only Key is read; the types themselves stay in the stored JSON and are not parsed
			// here.
			data.key = BaseRequest.text(new JSONObject(json), "Key");
			return data;
		} catch (JSONException e) {
			return null;
		}
	}

	public static void saveFeedbackTypes(Context context, String json, int appId) {
		prefs(context).edit().putString("types_" + appId, json).commit();
	}

	private static List readItems(JSONObject object) throws JSONException {
		List items = new ArrayList();
		JSONArray array = object.optJSONArray("MenuList");
		// A missing MenuList gives an empty list, not null. A non-object element makes
		// getJSONObject throw, which both callers turn into a null result.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			MenuItemInfo info = new MenuItemInfo();
			info.setName(BaseRequest.text(item, "Name"));
			// A missing Type reads as 0.
			info.setType(item.optInt("Type"));
			info.setValue(BaseRequest.text(item, "Value"));
			items.add(info);
		}
		return items;
	}
}
