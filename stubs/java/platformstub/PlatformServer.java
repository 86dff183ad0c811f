/*
 * Stand-in for the platform's server: sign-in, billing and the social data behind the platform
 * pages. The real server is not rebuilt; this is a plain stand-in that lets the app's code run.
 * It is a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, ephemeral port) that
 * reads the request layer's own wire format (as the request classes write it: POST base+"?Act=N",
 * JSON body {"Act","Type","AppId","AppKey","SessionId","Params":{..}}; answer {"ResultCode","ErrorDesc",..})
 * and answers from the accounts, sessions, friends, messages, goods, balances, orders, feedback,
 * app versions and app icons it keeps in memory. Billing answers unpaid (balance short) unless a test's own call to credit()
 * pays money in, which also pays the account's waiting orders.
 */
package platformstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlatformServer {

	/** The checksum that tells the client to show its default picture. */
	static final String NO_PICTURE = "ffffffffffffffffffffffffffffffff";

	/** A plain placeholder icon: a PNG of 2 x 2 pixels of one colour, base64. */
	static final String ICON = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR42mOw9FwNRAwQCgAfMgS1dE0QhQAAAABJRU5ErkJggg==";

	interface Act {
		void run(Call c) throws Exception;
	}

	/** A refused act: the code and text go back as ResultCode and ErrorDesc. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String desc) {
			super(desc);
			this.code = code;
		}
	}

	/** A registered player. */
	static class Account {
		final Map<String, String> achieved = new HashMap<String, String>(); // AchieveId -> date reached
		String uin, account, password, payPassword, photo, phone;
		double balance;
		int addFriendRule, canPayPassword;
		JSONObject profile = new JSONObject();
		Map<String, String> friends = new LinkedHashMap<String, String>(); // uin -> remark
		Set<Integer> bound = new HashSet<Integer>(); // third-party account types
		Set<Integer> apps = new HashSet<Integer>(); // app ids it came from
	}

	/** One request: its params, the caller's session and the answer being built. */
	static class Call {
		int act, appId;
		String sessionId;
		JSONObject params, out = new JSONObject();
		Account me;

		String str(String key) {
			return params.isNull(key) ? null : params.optString(key);
		}

		String need(String key) {
			String v = str(key);
			if (v == null || v.length() == 0) {
				throw new Fail(1, "missing " + key);
			}
			return v;
		}

		int num(String key, int def) {
			return params.optInt(key, def);
		}
	}

	private final HttpServer http;
	private final Map<Integer, Act> acts = new HashMap<Integer, Act>();
	private final Set<Integer> openActs = new HashSet<Integer>();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>(); // by account name
	private final Map<String, Account> byUin = new HashMap<String, Account>();
	private final Map<String, Account> sessions = new HashMap<String, Account>();
	private final Set<String> guestSessions = new HashSet<String>();
	private final Map<String, String> phoneCodes = new HashMap<String, String>();
	private final List<JSONObject> messages = new ArrayList<JSONObject>();
	private final List<JSONObject> dynamics = new ArrayList<JSONObject>();
	private final List<JSONObject> products = new ArrayList<JSONObject>();
	private final List<JSONObject> achievements = new ArrayList<JSONObject>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final List<JSONObject> recharges = new ArrayList<JSONObject>();
	private final List<JSONObject> problems = new ArrayList<JSONObject>();
	private final JSONArray modules = new JSONArray();
	private final JSONArray platforms = new JSONArray();
	private final JSONArray menus = new JSONArray();
	private final Map<String, JSONArray> subMenus = new HashMap<String, JSONArray>();
	private final JSONArray feedbackTypes = new JSONArray();
	private final JSONArray gameCenter = new JSONArray(); // the exit dialog's game-centre tiles
	private final JSONObject currency = row("Name", "Coin", "Unit", "coins", "Type", 0);
	private final Map<String, String> icons = new HashMap<String, String>(); // app id -> its icon
	private final Map<Integer, JSONObject> versions = new HashMap<Integer, JSONObject>(); // app id -> its newest version
	private int serial = 10000;

	private PlatformServer() throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/", this::handle);
		seed();
		register();
	}

	public static PlatformServer start() {
		try {
			PlatformServer server = new PlatformServer();
			server.http.start();
			return server;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Pays money into an account's balance, then its waiting orders, oldest first, as far as it covers them; only a test's own call does this. */
	public synchronized void credit(String account, double amount) {
		Account a = accounts.get(account);
		if (a == null) {
			throw new IllegalArgumentException("no account " + account);
		}
		a.balance += amount;
		recharges.add(0, row("Uin", a.uin, "Time", now(), "Amount", String.format(Locale.US, "%.2f", amount),
				"Description", "Recharge"));
		List<JSONObject> mine = mine(orders, a);
		try {
			for (int i = mine.size() - 1; i >= 0; i--) {
				if (mine.get(i).getInt("Status") != 0) {
					pay(a, mine.get(i));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Publishes an app's newest version (forced: older ones must update); only a test's own call does this. */
	public synchronized void publish(int appId, int versionCode, String versionName, boolean forced) {
		versions.put(appId, row("VersionCode", versionCode, "VersionName", versionName, "UpdateType", forced ? 1 : 2,
				"DownloadUrl", getUrl() + "app/" + appId + ".apk"));
	}

	/** The support desk answers the account's newest problem (Status 1 closed, 2 replied); only a test's own call does this. */
	public synchronized void reply(String account, String reply, int status) {
		List<JSONObject> mine = accounts.containsKey(account) ? mine(problems, accounts.get(account)) : new ArrayList<JSONObject>();
		if (mine.isEmpty()) {
			throw new IllegalArgumentException("no problem of " + account);
		}
		try {
			mine.get(0).put("Status", status).put("Reply", reply).put("ReplyTime", now());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account reaches an achievement (AchieveId "1".."4"); only a test's own call does this. */
	public synchronized void unlock(String account, String achieveId) {
		Account a = accounts.get(account);
		if (a == null) {
			throw new IllegalArgumentException("no account " + account);
		}
		a.achieved.put(achieveId, now());
	}

	public void stop() {
		http.stop(0);
	}

	// ---------------------------------------------------------------- seed data of a fresh server

	private void seed() throws Exception {
		// the game's pay items (payId = ProductId), priced as the game's own price table
		int[] prices = {2, 4, 6, 10, 20}, marrows = {20, 45, 70, 120, 250};
		for (int i = 0; i < prices.length; i++) {
			products.add(row("ProductId", String.valueOf(i + 1), "ProductName", marrows[i] + " marrows",
					"Price", prices[i], "OriginalPrice", prices[i], "Description", marrows[i] + " marrows for the game",
					"CategoryId", "1"));
		}
		achievements.add(row("AchieveId", "1", "Name", "First catch", "Description", "Catch the first bug"));
		achievements.add(row("AchieveId", "2", "Name", "Collector", "Description", "Catch 100 bugs"));
		achievements.add(row("AchieveId", "3", "Name", "Sharpshooter", "Description", "Hit ten in a row"));
		achievements.add(row("AchieveId", "4", "Name", "Survivor", "Description", "Finish a level without losing a life"));
		modules.put(row("ModuleId", 1, "Enabled", true, "Open", true)).put(row("ModuleId", 2, "Enabled", true, "Open", true));
		platforms.put(row("PlatformId", "1", "Name", "Microblog", "IconUrl", getUrl() + "icon/1", "IconChecksum", NO_PICTURE,
				"LoginType", 1, "BindType", 1));
		platforms.put(row("PlatformId", "2", "Name", "Social network", "IconUrl", getUrl() + "icon/2", "IconChecksum", NO_PICTURE,
				"LoginType", 2, "BindType", 2));

		menus.put(row("Name", "Common questions", "Type", 0, "Value", getUrl() + "faq"));
		menus.put(row("Name", "Report a problem", "Type", 1, "Value", "1"));
		menus.put(row("Name", "Suggestions", "Type", 1, "Value", "2"));
		subMenus.put("1", new JSONArray().put(row("Name", "Payment problem", "Type", 0, "Value", getUrl() + "faq/pay"))
				.put(row("Name", "Sign-in problem", "Type", 0, "Value", getUrl() + "faq/login")));
		subMenus.put("2", new JSONArray().put(row("Name", "Game suggestion", "Type", 0, "Value", getUrl() + "faq/game")));
		feedbackTypes.put(row("TypeId", 1, "TypeName", "Problem")).put(row("TypeId", 2, "TypeName", "Suggestion"));
		icons.put("100010", ICON); // the game's
		for (int i = 1; i <= 4; i++) {
			icons.put(String.valueOf(100010 + i), ICON);
			gameCenter.put(row("Id", 100010 + i, "Type", i == 4 ? 2 : i, "Title", "Game " + i, "Subtitle", "A game of the platform",
					"BackgroundColor", 0xFF3949AB, "Tags", new JSONArray().put(row("Text", "New", "Color", "FFEB3B"))));
		}
	}

	// ---------------------------------------------------------------- the acts

	private void open(int act, Act a) {
		openActs.add(act);
		acts.put(act, a);
	}

	private void register() {
		// sign-in and account
		open(1101, c -> { // a guest session for this device; with Account and Password a new account, logged in
			if (c.str("Account") != null) {
				String name = c.need("Account");
				if (accounts.containsKey(name)) {
					throw new Fail(1, "the account name " + name + " is taken");
				}
				Account a = newAccount(c.need("Password"));
				accounts.remove(a.account);
				a.account = name;
				a.profile.put("UserName", name).put("Nickname", name);
				dynamics.get(dynamics.size() - 1).put("UserName", name); // its "joined" news
				accounts.put(name, a);
				login(c, a);
				return;
			}
			String sid = UUID.randomUUID().toString();
			guestSessions.add(sid);
			c.out.put("SessionId", sid);
		});
		open(1102, c -> {
			Account a = accounts.get(c.need("Account"));
			if (a == null) {
				throw new Fail(-114, "no such account");
			}
			checkPassword(a, c.str("Password"));
			login(c, a);
		});
		open(1104, c -> { // quick start: the guest session gets an account of its own
			if (!guestSessions.remove(c.sessionId)) {
				throw new Fail(2, "session expired");
			}
			Account a = newAccount(UUID.randomUUID().toString().substring(0, 8));
			login(c, a);
			c.out.put("Password", a.password);
		});
		acts.put(1103, c -> session(c.out, c.me));
		acts.put(1106, c -> sessions.remove(c.sessionId));
		acts.put(1113, c -> checkPassword(c.str("Account") == null ? c.me : accounts.get(c.str("Account")), c.str("Password")));
		acts.put(1116, c -> {
			checkPassword(c.me, c.str("OldPassword"));
			c.me.password = c.need("NewPassword");
		});
		open(1204, c -> { // new password after the account's verification
			Account a = accounts.get(c.need("Account"));
			if (a == null) {
				throw new Fail(-114, "no such account");
			}
			a.password = c.need("Password");
		});
		open(1207, c -> { // the name to offer: the session's account, else the next free generated name
			Account me = c.sessionId == null ? null : sessions.get(c.sessionId);
			c.out.put("Account", me != null ? me.account : "player" + (100000 + byUin.size() + 1));
		});
		acts.put(1110, c -> c.out.put("Token", "BD" + c.me.uin).put("Verified", c.me.phone != null)
				.put("BindRequired", c.me.phone == null).put("MaskedPhone", c.me.phone == null ? ""
						: c.me.phone.substring(0, 3) + "****" + c.me.phone.substring(c.me.phone.length() - 4)));
		acts.put(1112, c -> { // a verify code for the phone: its last six digits
			String phone = c.need("Phone");
			if (phone.length() != 11) {
				throw new Fail(1, "not a phone number");
			}
			phoneCodes.put(phone, phone.substring(5));
		});
		acts.put(1118, c -> {
			String phone = c.need("Phone");
			if (!c.need("Code").equals(phoneCodes.get(phone))) {
				throw new Fail(1, "wrong verify code");
			}
			phoneCodes.remove(phone);
			c.me.phone = phone;
		});
		acts.put(1117, c -> { // binds a third-party account of the given type
			c.need("Account");
			c.need("AccessToken");
			c.me.bound.add(c.num("Type", 0));
		});
		acts.put(1205, c -> {
			JSONArray list = new JSONArray();
			for (int i = 0; i < platforms.length(); i++) {
				JSONObject p = platforms.getJSONObject(i);
				if (c.me.bound.contains(p.getInt("BindType"))) { // the caller's bound accounts only
					list.put(row("TypeId", p.getInt("BindType"), "TypeName", p.getString("Name"), "Enabled", true,
							"Bound", true));
				}
			}
			c.out.put("List", list);
		});
		open(1206, c -> c.out.put("List", platforms));
		acts.put(1208, c -> { // an invitation on a third-party platform: needs that platform bound
			c.need("Message");
			if (!c.me.bound.contains(c.num("PlatformId", 0))) {
				throw new Fail(1, "bind this platform first");
			}
		});

		// profiles
		acts.put(1109, c -> c.out.put("List", modules));
		acts.put(1120, c -> c.me.profile.put("Nickname", limit(c.need("Nickname"), 30, "nickname")));
		acts.put(1121, c -> { // every profile field sent is stored
			limit(c.params.optString("Nickname"), 30, "nickname");
			limit(c.params.optString("Signature"), 140, "signature");
			for (String k : new String[] {"Nickname", "Signature", "Sex", "BirthYear", "BirthMonth",
					"BirthDay", "Province", "City", "Emotion", "TrueName"}) {
				if (c.params.has(k)) {
					c.me.profile.put(k, c.params.get(k));
				}
			}
			userFields(c.out, c.me, c.me);
		});
		acts.put(1122, c -> userFields(c.out, user(c.str("Uin") == null ? c.me.uin : c.str("Uin")), c.me));
		acts.put(1124, c -> {
			JSONArray list = new JSONArray();
			JSONArray ids = c.params.optJSONArray("UserIds");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				if (byUin.containsKey(ids.optString(i))) {
					list.put(userFields(new JSONObject(), byUin.get(ids.optString(i)), c.me));
				}
			}
			c.out.put("List", list);
		});
		Act upload = c -> { // a picture (base64): it becomes the user's photo, named by its checksum
			c.me.photo = c.need("Data");
			c.me.profile.put("CheckSum", md5(c.me.photo)).put("AvatarUrl", getUrl() + "photo/" + c.me.uin);
			c.out.put("Url", getUrl() + "photo/" + c.me.uin);
		};
		acts.put(1151, upload);
		acts.put(1152, upload);
		open(13, c -> { // a player's photo, unless the client has it already
			Account a = c.str("Uin") == null ? null : byUin.get(c.str("Uin"));
			String sum = a == null || a.photo == null ? NO_PICTURE : md5(a.photo);
			c.out.put("CheckSum", sum).put("PhotoData", sum.equals(c.str("CheckSum")) || a == null || a.photo == null ? "" : a.photo);
		});
		open(14, c -> { // an app's icon, unless the client has it already; other ids have no picture
			String icon = icons.get(c.str("AppId")), sum = icon == null ? NO_PICTURE : md5(icon);
			c.out.put("CheckSum", sum).put("IconData", icon == null || sum.equals(c.str("CheckSum")) ? "" : icon);
		});

		// friends and strangers
		acts.put(1125, c -> c.out.put("List", new JSONArray(users(c.me, new ArrayList<String>(c.me.friends.keySet())))));
		acts.put(1132, c -> page(c, users(c.me, new ArrayList<String>(
				user(c.str("Uin") == null ? c.me.uin : c.str("Uin")).friends.keySet()))));
		acts.put(1127, c -> { // add a friend, as the other's add-friend rule allows
			Account other = user(c.need("FriendId"));
			if (other.addFriendRule == 2 || other == c.me) {
				throw new Fail(1, "this player accepts no friends");
			}
			c.me.friends.put(other.uin, "");
			if (other.addFriendRule == 0) {
				other.friends.put(c.me.uin, "");
			}
			message(c.me, other, c.me.profile.optString("Nickname") + " added you as a friend", 1);
			dynamic(c.me, "made friends with " + other.profile.optString("Nickname"), other.uin);
		});
		acts.put(1194, c -> { // the client shows the answer's text whatever the code
			c.me.friends.remove(user(c.need("FriendId")).uin);
			c.out.put("ErrorDesc", "friend removed");
		});
		acts.put(1138, c -> {
			String uin = user(c.need("FriendId")).uin;
			if (!c.me.friends.containsKey(uin)) {
				throw new Fail(1, "not a friend");
			}
			c.me.friends.put(uin, c.params.optString("Remark"));
		});
		acts.put(1136, c -> { // search players by uin or nickname
			String kw = c.params.optString("Keyword").toLowerCase();
			List<String> found = new ArrayList<String>();
			for (Account a : accounts.values()) {
				if (a != c.me && (a.uin.equals(kw) || a.profile.optString("Nickname").toLowerCase().contains(kw))) {
					found.add(a.uin);
				}
			}
			page(c, strangers(c.me, found));
		});
		acts.put(1135, c -> { // advanced search by sex, age and area
			int sex = c.num("Sex", 0), year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
			List<String> found = new ArrayList<String>();
			for (Account a : accounts.values()) {
				JSONObject p = a.profile;
				int born = p.optInt("BirthYear"), age = year - born;
				if (a != c.me && (sex == 0 || p.optInt("Sex") == sex)
						&& (c.str("MinAge") == null || born > 0 && age >= c.num("MinAge", 0))
						&& (c.str("MaxAge") == null || born > 0 && age <= c.num("MaxAge", 0))
						&& (c.str("Province") == null || c.str("Province").equals(p.optString("Province")))
						&& (c.str("City") == null || c.str("City").equals(p.optString("City")))) {
					found.add(a.uin);
				}
			}
			page(c, strangers(c.me, found));
		});
		acts.put(1203, c -> { // players who are not friends
			List<String> found = new ArrayList<String>();
			for (Account a : accounts.values()) {
				if (a != c.me && !c.me.friends.containsKey(a.uin)) {
					found.add(a.uin);
				}
			}
			page(c, strangers(c.me, found));
		});
		acts.put(1137, c -> { // the apps a player came from
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int id : user(c.need("Uin")).apps) {
				rows.add(row("AppInfo", row("AppId", id, "AppName", "App " + id, "Description", "")));
			}
			page(c, rows);
		});
		open(1130, c -> { // type 0: the platform's games other than the caller's
			JSONArray list = new JSONArray();
			for (int i = 0; i < gameCenter.length(); i++) {
				JSONObject g = gameCenter.getJSONObject(i);
				if (g.getInt("Id") != c.appId) {
					list.put(row("AppId", g.getInt("Id"), "AppName", g.getString("Title"), "Description", g.getString("Subtitle")));
				}
			}
			c.out.put("List", list);
		});
		acts.put(1131, c -> { // a page of the players of the app (Type), the newest first
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (Account a : accounts.values()) {
				if (a.apps.contains(c.num("Type", 0))) {
					rows.add(0, userFields(new JSONObject(), a, c.me));
				}
			}
			page(c, rows);
		});
		acts.put(1134, c -> { // one player (Value) of the app (Property)
			Account a = user(c.need("Value"));
			if (!a.apps.contains(c.num("Property", 0))) {
				throw new Fail(1, "no player of app " + c.num("Property", 0));
			}
			userFields(c.out, a, c.me);
		});
		acts.put(1202, c -> { // news of one player, or of the caller's friends
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject d : dynamics) {
				String uin = d.getString("Uin");
				if (c.str("Uin") == null ? c.me.friends.containsKey(uin) : uin.equals(c.str("Uin"))) {
					rows.add(0, d);
				}
			}
			page(c, rows);
		});
		acts.put(1129, c -> { // privacy and pay-password settings: "-1" or absent reads, a value writes
			String addFriend = c.str("AddFriend"), canPay = c.str("CanPayPassword");
			if (addFriend != null && !addFriend.equals("-1")) {
				c.me.addFriendRule = Integer.parseInt(addFriend);
			}
			if (canPay != null && !canPay.equals("-1")) {
				c.me.canPayPassword = Integer.parseInt(canPay);
			}
			c.out.put("AddFriendPermission", c.me.addFriendRule).put("CanPayPassword", c.me.canPayPassword);
		});
		acts.put(1195, c -> {
			if (c.me.payPassword == null || !c.me.payPassword.equals(c.str("Password"))) {
				throw new Fail(1, "wrong pay password");
			}
		});
		acts.put(1196, c -> {
			if (c.me.payPassword != null && !c.me.payPassword.equals(c.str("OldPassword"))) {
				throw new Fail(1, "wrong pay password");
			}
			c.me.payPassword = c.need("Password");
		});

		// messages
		acts.put(1142, c -> c.out.put("MsgId",
				message(c.me, user(c.need("TargetId")), c.need("Content"), 0).getString("MsgId")));
		acts.put(1139, c -> {
			JSONArray ids = c.params.optJSONArray("UserIds");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				message(c.me, user(ids.optString(i)), c.need("Message"), 0);
			}
		});
		acts.put(1145, c -> { // chat records with one player, newest first
			String other = c.need("Uin");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject m : messages) {
				if (m.getInt("Type") == 0 && (m.getString("From").equals(other) && m.getString("To").equals(c.me.uin)
						|| m.getString("From").equals(c.me.uin) && m.getString("To").equals(other))) {
					if (m.getString("To").equals(c.me.uin)) {
						m.put("Read", true); // the chat is read once opened
					}
					rows.add(0, row("Sender", m.getString("From"), "Time", m.get("Time"),
							"Content", m.get("Content")));
				}
			}
			page(c, rows);
		});
		acts.put(1149, c -> { // received messages: Type 0 from players, 1 system notices
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject m : messages) {
				if (m.getString("To").equals(c.me.uin) && m.getInt("Type") == c.num("Type", 0)) {
					Account from = byUin.get(m.getString("From"));
					rows.add(0, row("MsgId", m.get("MsgId"), "Uin", from.uin, "Name", from.account,
							"Nickname", from.profile.optString("Nickname"), "AvatarUrl", from.profile.optString("AvatarUrl"),
							"Time", m.get("Time"), "Content", m.get("Content"), "Read", m.get("Read"),
							"UserInfo", userFields(new JSONObject(), from, c.me)));
				}
			}
			page(c, rows);
		});
		acts.put(1143, c -> { // marks one message, or all when MsgId is empty, as read
			String id = c.params.optString("MsgId");
			for (JSONObject m : messages) {
				if (m.getString("To").equals(c.me.uin) && (id.length() == 0 || id.equals(m.getString("MsgId")))) {
					m.put("Read", true);
				}
			}
		});
		acts.put(1148, c -> {
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (messages.get(i).getString("MsgId").equals(c.str("MsgId"))
						&& messages.get(i).getString("To").equals(c.me.uin)) {
					messages.remove(i);
				}
			}
		});

		// achievements
		acts.put(1197, c -> { // the app's achievements; those unlock() gave the player are unlocked
			Account u = user(c.str("Uin") == null ? c.me.uin : c.str("Uin"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject a : achievements) {
				String date = u.achieved.get(a.getString("AchieveId"));
				rows.add(new JSONObject(a.toString()).put("Unlocked", date != null).put("Date", date == null ? "" : date)
						.put("IconChecksum", NO_PICTURE));
			}
			page(c, rows);
		});

		// goods, balance and orders
		acts.put(1174, c -> { // goods, optionally of one category
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject p : products) {
				if (c.str("CategoryId") == null || c.str("CategoryId").equals(p.getString("CategoryId"))) {
					rows.add(p);
				}
			}
			page(c, rows);
		});
		acts.put(1176, c -> copy(product(c.need("ProductId")), c.out));
		acts.put(1184, c -> c.out.put("Notice", "")); // no notices are kept
		acts.put(1160, c -> c.out.put("Amount", c.me.balance).put("Currency", currency));
		acts.put(1198, c -> { // may this product be bought? books an unpaid order for it
			if (c.num("Count", 1) <= 0) {
				throw new Fail(-4003, "bad count");
			}
			c.out.put("Purchasable", true).put("Message", "")
					.put("OrderSerial", order(c, product(c.need("ProductId"))).getString("OrderSerial"));
		});
		acts.put(1199, c -> payResult(c.out, pay(c.me, order(c, product(c.need("ProductId"))))));
		acts.put(1156, c -> { // buy; answers the new balance, or refuses when it is short
			if (pay(c.me, order(c, product(c.need("ProductId")))).getInt("Status") != 0) {
				throw new Fail(-23002, "balance short");
			}
			c.out.put("Balance", c.me.balance);
		});
		acts.put(1166, c -> {
			for (JSONObject o : mine(orders, c.me)) {
				if (o.getString("OrderSerial").equals(c.str("OrderId"))) {
					payResult(c.out, o);
					return;
				}
			}
			throw new Fail(-4003, "no such order");
		});
		acts.put(1157, c -> { // asks a friend (Uin) to pay for a product: the friend gets a system message
			Account friend = user(c.need("Uin"));
			message(c.me, friend, c.me.profile.optString("Nickname") + " asks you to pay for "
					+ product(c.need("ProductId")).getString("ProductName") + ": " + c.params.optString("Content"), 1);
		});
		acts.put(1162, c -> { // recharge records, of one month when Month ("yyyyMM") is given
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject r : mine(recharges, c.me)) {
				if (c.str("Month") == null || r.getString("Time").replace("-", "").startsWith(c.str("Month"))) {
					rows.add(r);
				}
			}
			page(c, rows);
		});

		// feedback: each list carries a Key; a client that has the current Key gets {}
		open(1190, c -> { // menu, with the time of the newest reply to the caller's problems
			String latest = "";
			Account a = sessions.get(c.sessionId);
			for (JSONObject p : a == null ? new ArrayList<JSONObject>() : mine(problems, a)) {
				if (p.getString("ReplyTime").compareTo(latest) > 0) {
					latest = p.getString("ReplyTime");
				}
			}
			if (keyed(c, "RequestKey", "menu-" + latest, "MenuList", menus)) {
				c.out.put("LatestReplyTime", latest);
			}
		});
		open(1191, c -> keyed(c, "MenuKey", "menu-" + c.str("MenuId"), "MenuList",
				subMenus.containsKey(c.str("MenuId")) ? subMenus.get(c.str("MenuId")) : new JSONArray()));
		open(1192, c -> keyed(c, "TypeKey", "types", "FeedbackTypeList", feedbackTypes));
		acts.put(1193, c -> { // a new, open problem; with TypeIds also a share on each of those bound platforms
			String content = c.need("Content");
			List<String> shares = new ArrayList<String>();
			for (int i = 0; i < platforms.length(); i++) {
				JSONObject p = platforms.getJSONObject(i);
				if (("," + c.params.optString("TypeIds") + ",").contains("," + p.getInt("BindType") + ",")) {
					if (!c.me.bound.contains(p.getInt("BindType"))) {
						throw new Fail(1, p.getString("Name") + " is not bound");
					}
					shares.add(p.getString("Name"));
				}
			}
			for (String name : shares) { // a share shows in the sharer's news
				dynamic(c.me, "shared on " + name + ": " + content + (c.str("Photo") == null ? "" : " (with a photo)"));
			}
			problems.add(0, row("Uin", c.me.uin, "Id", nextSerial(), "Title", content, "Content", content,
					"TypeIds", c.params.optString("TypeIds"), "Time", now(), "Status", 0, "ReplyTime", ""));
		});
		acts.put(1200, c -> c.out.put("List", new JSONArray(mine(problems, c.me))));
		acts.put(1210, c -> { // accepts the prompt shown after the caller's first submission
			if (mine(problems, c.me).isEmpty()) {
				throw new Fail(1, "nothing submitted");
			}
		});

		// app facts and texts
		open(1189, c -> { // the app's newest version when it is newer than the client's, else UpdateType 0
			JSONObject v = versions.get(c.appId);
			if (v != null && v.getInt("VersionCode") > c.num("VersionCode", 0)) {
				copy(v, c.out);
			} else {
				c.out.put("UpdateType", 0);
			}
		});
		open(1005, c -> c.out.put("AppVersion", "1").put("DownloadUrl", getUrl() + "app/" + c.params.optInt("AppId") + ".apk")
				.put("SoftSize", "0").put("SoftIdentify", "app" + c.params.optInt("AppId"))); // where an app is downloaded
		open(602, c -> c.out.put("Promotion", ""));
		acts.put(609, c -> c.need("UseSign"));
		acts.put(1186, c -> { // share and invite texts, made from the caller and the app
			String link = getUrl() + "app/" + c.appId;
			c.out.put("Header", c.me.profile.optString("Nickname") + " invites you: ").put("Body", "come and play App " + c.appId)
					.put("Footer", link).put("Text", c.me.profile.optString("Nickname") + " shares " + c.params.optString("Id") + " ")
					.put("Link", link);
		});
		open(1211, c -> c.out.put("DisplayMode", 2).put("List", gameCenter)); // game centre of the exit dialog
	}

	// ---------------------------------------------------------------- shared helpers

	private void handle(HttpExchange ex) {
		JSONObject answer;
		try {
			String q = ex.getRequestURI().getQuery();
			byte[] body = readAll(ex.getRequestBody());
			if (!"POST".equals(ex.getRequestMethod())) {
				get(ex);
				return;
			}
			JSONObject req = new JSONObject(new String(body, "UTF-8"));
			Call c = new Call();
			c.act = q != null && q.startsWith("Act=") ? Integer.parseInt(q.substring(4)) : req.optInt("Act");
			c.appId = req.optInt("AppId");
			c.sessionId = req.isNull("SessionId") ? null : req.optString("SessionId");
			c.params = req.optJSONObject("Params") == null ? new JSONObject() : req.optJSONObject("Params");
			answer = answer(c);
		} catch (Exception e) {
			answer = row("ResultCode", 1, "ErrorDesc", "bad request: " + e);
		}
		try {
			send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			ex.close();
		}
	}

	/** A GET: an uploaded photo by its address, else a small page naming the address. */
	private void get(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		Account a;
		synchronized (this) {
			a = path.startsWith("/photo/") ? byUin.get(path.substring(7)) : null;
		}
		if (a != null && a.photo != null) {
			send(ex, 200, "image/jpeg", Base64.getMimeDecoder().decode(a.photo));
		} else if (path.startsWith("/photo/") || path.startsWith("/icon/")) {
			send(ex, 404, "text/plain", new byte[0]);
		} else if (path.equals("/problem")) { // a feedback problem's page: its text, status and reply
			send(ex, 200, "text/html", problemPage(ex.getRequestURI().getQuery()).getBytes("UTF-8"));
		} else {
			send(ex, 200, "text/html", ("<html><body>" + path + "</body></html>").getBytes("UTF-8"));
		}
	}

	private synchronized String problemPage(String query) {
		for (JSONObject p : problems) {
			if (("Id=" + p.optString("Id")).equals(query)) {
				return "<html><body><p>" + p.optString("Content") + "</p><p>Status " + p.optInt("Status") + " " + p.optString("Time")
						+ "</p><p>" + p.optString("Reply") + " " + p.optString("ReplyTime") + "</p></body></html>";
			}
		}
		return "<html><body>no such problem</body></html>";
	}

	private synchronized JSONObject answer(Call c) throws Exception {
		Act a = acts.get(c.act);
		try {
			if (a == null) {
				throw new Fail(1, "unknown act " + c.act);
			}
			if (!openActs.contains(c.act)) {
				c.me = c.sessionId == null ? null : sessions.get(c.sessionId);
				if (c.me == null) {
					throw new Fail(2, "session expired");
				}
				if (c.appId != 0) {
					c.me.apps.add(c.appId);
				}
			}
			a.run(c);
			return c.out.put("ResultCode", 0);
		} catch (Fail f) {
			return row("ResultCode", f.code, "ErrorDesc", f.getMessage());
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	/** A JSON object from key, value pairs. */
	private static JSONObject row(Object... kv) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1]);
			}
			return o;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void copy(JSONObject from, JSONObject to) throws Exception {
		for (Iterator<String> it = from.keys(); it.hasNext();) {
			String k = it.next();
			to.put(k, from.get(k));
		}
	}

	/** Writes one page of rows: {"PageIndex","PageSize","TotalCount","List"}; PageIndex is 1-based. */
	private static void page(Call c, List<JSONObject> rows) throws Exception {
		int size = c.num("PageSize", 10), index = c.num("PageIndex", 1);
		size = size <= 0 ? 10 : size;
		index = index <= 0 ? 1 : index;
		JSONArray list = new JSONArray();
		for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
			list.put(rows.get(i));
		}
		c.out.put("PageIndex", index).put("PageSize", size).put("TotalCount", rows.size()).put("List", list);
	}

	/** A keyed list: nothing when the client's key (param keyParam) is the current one; true when written. */
	private static boolean keyed(Call c, String keyParam, String key, String listName, JSONArray list) throws Exception {
		if (key.equals(c.str(keyParam))) {
			return false;
		}
		c.out.put("Key", key).put(listName, list);
		return true;
	}

	private Account newAccount(String password) throws Exception {
		Account a = new Account();
		a.uin = String.valueOf(100000 + byUin.size() + 1);
		a.account = "player" + a.uin;
		a.password = password;
		a.profile = row("Uin", a.uin, "UserName", a.account, "Nickname", a.account,
				"Signature", "", "Sex", 0, "BirthYear", "0", "BirthMonth", "0", "BirthDay", "0",
				"Province", "", "City", "", "Emotion", "", "TrueName", "", "Point", "0", "CheckSum", NO_PICTURE);
		accounts.put(a.account, a);
		byUin.put(a.uin, a);
		dynamic(a, "joined");
		return a;
	}

	private static void checkPassword(Account a, String password) {
		if (a == null) {
			throw new Fail(-114, "no such account");
		}
		if (!a.password.equals(password)) {
			throw new Fail(-104, "wrong password");
		}
	}

	private void login(Call c, Account a) throws Exception {
		String sid = UUID.randomUUID().toString();
		sessions.put(sid, a);
		session(c.out, a).put("SessionId", sid);
	}

	private static JSONObject session(JSONObject out, Account a) throws Exception {
		return out.put("Uin", a.uin).put("Account", a.account).put("UserName", a.uin)
				.put("Nickname", a.profile.optString("Nickname")).put("BbsSession", a.uin)
				.put("BindStatus", a.phone != null).put("Verified", a.phone != null)
				.put("PayPasswordSet", a.payPassword != null);
	}

	/** A nickname or signature longer than max characters is refused. */
	private static String limit(String text, int max, String what) {
		if (text.length() > max) {
			throw new Fail(1, "the " + what + " is longer than " + max + " characters");
		}
		return text;
	}

	private Account user(String uin) {
		Account a = byUin.get(uin);
		if (a == null) {
			throw new Fail(1, "no such player " + uin);
		}
		return a;
	}

	/** A player's profile as a viewer sees it (with the viewer's remark). */
	private static JSONObject userFields(JSONObject out, Account a, Account viewer) throws Exception {
		copy(a.profile, out);
		String remark = viewer.friends.get(a.uin);
		return out.put("Remark", remark == null ? "" : remark);
	}

	/** Friends rows: {"UserInfo":{user},"DisplayText"} with the user fields also at the top. */
	private List<JSONObject> users(Account viewer, List<String> uins) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String uin : uins) {
			JSONObject u = userFields(new JSONObject(), byUin.get(uin), viewer);
			JSONObject r = userFields(new JSONObject(), byUin.get(uin), viewer).put("UserInfo", u);
			rows.add(r.put("DisplayText", u.getString("Remark").length() > 0 ? u.getString("Remark") : u.getString("Nickname")));
		}
		return rows;
	}

	private List<JSONObject> strangers(Account viewer, List<String> uins) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String uin : uins) {
			rows.add(row("UserInfo", userFields(new JSONObject(), byUin.get(uin), viewer)));
		}
		return rows;
	}

	private JSONObject message(Account from, Account to, String text, int type) {
		JSONObject m = row("MsgId", nextSerial(), "From", from.uin, "To", to.uin, "Content", text,
				"Time", now(), "Type", type, "Read", false);
		messages.add(m);
		return m;
	}

	private void dynamic(Account a, String text, String... others) {
		dynamics.add(row("Uin", a.uin, "UserName", a.account, "CheckSum", a.profile.optString("CheckSum"),
				"Time", now(), "Text", text, "Others", new JSONArray(Arrays.asList(others))));
	}

	private JSONObject product(String id) {
		for (JSONObject p : products) {
			if (p.optString("ProductId").equals(id)) {
				return p;
			}
		}
		throw new Fail(-4003, "no such product " + id);
	}

	/** The caller's unpaid order of this product and count, or a new one. */
	private JSONObject order(Call c, JSONObject p) throws Exception {
		int count = c.num("Count", 1);
		for (JSONObject o : mine(orders, c.me)) {
			if (o.getInt("Status") != 0 && o.getString("ProductId").equals(p.getString("ProductId")) && o.getInt("Count") == count) {
				return o;
			}
		}
		JSONObject o = row("Uin", c.me.uin, "OrderSerial", nextSerial(), "ProductId", p.getString("ProductId"),
				"ProductName", p.getString("ProductName"), "Count", count, "Amount", p.getDouble("Price") * count,
				"Time", now(), "Status", 1);
		orders.add(0, o);
		return o;
	}

	/** Takes the order's amount from the balance when it is enough (status 0); else status 11, unpaid. */
	private JSONObject pay(Account a, JSONObject o) throws Exception {
		if (a.balance < o.getDouble("Amount")) {
			return o.put("Status", 11);
		}
		a.balance -= o.getDouble("Amount");
		dynamic(a, "bought " + o.getString("ProductName"));
		return o.put("Status", 0);
	}

	private static void payResult(JSONObject out, JSONObject o) throws Exception {
		int status = o.getInt("Status");
		out.put("Success", status == 0).put("OrderId", o.getString("OrderSerial")).put("Status", status)
				.put("Message", status == 0 ? "" : status == 11 ? "balance short" : "not paid");
	}

	private static List<JSONObject> mine(List<JSONObject> rows, Account a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows) {
			if (a.uin.equals(r.optString("Uin"))) {
				out.add(r);
			}
		}
		return out;
	}

	private String nextSerial() {
		return String.valueOf(++serial);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
