/*
 * Holds the exit dialog's game-centre JSON for the process: the one instance loads the copy kept
 * in the preferences, then posts act 1211 and, on success, replaces both the in-memory object and
 * the stored copy. The getters read whatever data holds when called, so a caller before the answer
 * sees the stored copy, or nothing when none was kept. Every call builds fresh ProjectInfo objects
 * from the JSON.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.internal.common.ProjectTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game-centre data of the exit dialog, as the server last gave it (act 1211, kept in the
 * preferences): {"DisplayMode", "List":[project..], "ExitProject":project}, a project being
 * {"Id","Type","Title","Subtitle","ImageUrl","BackgroundColor","Tags":[{"Text","Color"}]}.
 * The first getInstance asks the server again; the answer serves the next showing.
 */
public class GameCenterData {

	private static GameCenterData instance;

	private final Context context;
	private JSONObject data;

	private GameCenterData(Context context) {
		// Only the application context is kept, as the static instance outlives the caller.
		this.context = context.getApplicationContext();
		// A stored string that is not valid JSON is treated like no data at all.
		try {
			String json = PrefsManager.getInstance(context).getString("pref_key_gamecenter_data", null);
			data = json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			data = null;
		}
		// An empty anonymous subclass is enough to reach post; a failed call or a null value
		// leaves both copies unchanged.
		new BaseRequest() {
		}.post(1211, this.context, new NdCallbackListener<JSONObject>() {
			public void callback(int code, JSONObject value) {
				if (code == 0 && value != null) {
					data = value;
					PrefsManager.getInstance(GameCenterData.this.context).putString(
							"pref_key_gamecenter_data", value.toString());
				}
			}
		});
	}

	public static synchronized GameCenterData getInstance(Context context) {
		if (instance == null) {
			instance = new GameCenterData(context);
		}
		return instance;
	}

	public ExitInfo getExitInfo() {
		// Only DisplayMode is read; optInt gives 0 when it is missing.
		return data == null ? null : new ExitInfo(data.optInt("DisplayMode"));
	}

	public List<ProjectInfo> getProjectList() {
		List<ProjectInfo> list = new ArrayList<ProjectInfo>();
		// With no data or no List the result is an empty list, never null.
		JSONArray array = data == null ? null : data.optJSONArray("List");
		for (int i = 0; array != null && i < array.length(); i++) {
			// optJSONObject gives null for an element that is not an object, and toProject passes
			// that on as a null entry.
			list.add(toProject(array.optJSONObject(i)));
		}
		return list;
	}

	public ProjectInfo getExitProject() {
		return data == null ? null : toProject(data.optJSONObject("ExitProject"));
	}

	/**
	 * The game centre itself.
	 */
	public ProjectInfo getDefaultProject() {
		ProjectInfo project = new ProjectInfo();
		project.setType(1);
		project.setTitle(context.getString(StringRes.gameCenterName));
		return project;
	}

	/**
	 * The List is searched before the exit project, so when both carry id 7 the listed copy is
	 * returned; null when neither matches.
	 */
	ProjectInfo findProject(int id) {
		for (ProjectInfo project : getProjectList()) {
			if (project.getId() == id) {
				return project;
			}
		}
		ProjectInfo project = getExitProject();
		return project != null && project.getId() == id ? project : null;
	}

	private static ProjectInfo toProject(JSONObject json) {
		if (json == null) {
			return null;
		}
		ProjectInfo project = new ProjectInfo();
		project.setId(json.optInt("Id"));
		project.setType(json.optInt("Type"));
		project.setTitle(json.optString("Title", null));
		project.setSubtitle(json.optString("Subtitle", null));
		project.setImageUrl(json.optString("ImageUrl", null));
		// optLong then the cast keeps the low 32 bits, so 4281558681 (0xFF336699) becomes
		// -13408615.
		project.setBackgroundColor((int) json.optLong("BackgroundColor"));
		JSONArray array = json.optJSONArray("Tags");
		if (array != null) {
			List<ProjectTag> tags = new ArrayList<ProjectTag>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject tag = array.optJSONObject(i);
				// optString gives an empty string for a missing Text or Color rather than null.
				tags.add(new ProjectTag(tag.optString("Text"), tag.optString("Color")));
			}
			project.setTags(tags);
		}
		return project;
	}
}
