/*
 * Stand-in for the platform's server: sign-in, billing and the social data behind the platform
 * pages. The real server is not rebuilt; this is a plain stand-in that lets the app's code run.
 * It is a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, ephemeral port) that
 * reads the request layer's own wire format (POST base+"?Act=N", JSON body {"Act","Type","AppId",
 * "AppKey","SessionId","Params":{..}}; answer {"ResultCode","ErrorDesc",..}) and answers from the
 * accounts, sessions, friends, messages, goods, balances, orders and feedback it keeps in memory.
 * Billing answers unpaid (balance short) unless a test's own call to credit() pays money in.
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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlatformServer {

	/** The checksum that tells the client to show its default picture. */
	static final String NO_PICTURE = "ffffffffffffffffffffffffffffffff";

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
		String uin, account, password, payPassword, photo;
		double balance;
		int addFriendRule, canPayPassword;
		JSONObject profile = new JSONObject();
		Map<String, String> friends = new LinkedHashMap<String, String>(); // uin -> remark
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
	private final List<JSONObject> messages = new ArrayList<JSONObject>();
	private final List<JSONObject> products = new ArrayList<JSONObject>();
	private final List<JSONObject> achievements = new ArrayList<JSONObject>();
	private final Map<String, List<JSONObject>> unlocked = new HashMap<String, List<JSONObject>>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final List<JSONObject> recharges = new ArrayList<JSONObject>();
	private final List<JSONObject> problems = new ArrayList<JSONObject>();
	private final JSONArray menus = new JSONArray();
	private final Map<String, JSONArray> subMenus = new HashMap<String, JSONArray>();
	private final JSONArray feedbackTypes = new JSONArray();
	private final JSONArray gameCenter = new JSONArray(); // the exit dialog's game-centre tiles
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

	/** Pays money into an account's balance; only a test's own call does this. */
	public synchronized void credit(String account, double amount) {
		Account a = accounts.get(account);
		if (a == null) {
			throw new IllegalArgumentException("no account " + account);
		}
		a.balance += amount;
		recharges.add(row("Uin", a.uin, "OrderSerial", nextSerial(), "Amount", amount,
				"Balance", a.balance, "Time", now(), "Status", 0));
	}

	public void stop() {
		http.stop(0);
	}

	// ---------------------------------------------------------------- seed data of a fresh server

	private void seed() throws Exception {
		products.add(row("ProductId", "101", "ProductName", "100 gold coins", "Price", 1.0,
				"OriginalPrice", 1.0, "Description", "A bag of 100 gold coins", "CategoryId", "1"));
		products.add(row("ProductId", "102", "ProductName", "600 gold coins", "Price", 5.0,
				"OriginalPrice", 6.0, "Description", "A chest of 600 gold coins", "CategoryId", "1"));
		products.add(row("ProductId", "201", "ProductName", "Extra life", "Price", 2.0,
				"OriginalPrice", 2.0, "Description", "One more life in the current game", "CategoryId", "2"));
		products.add(row("ProductId", "202", "ProductName", "Double score", "Price", 3.0,
				"OriginalPrice", 4.0, "Description", "Doubles the score of the next game", "CategoryId", "2"));

		achievements.add(row("AchieveId", "1", "Name", "First catch", "Description", "Catch the first bug"));
		achievements.add(row("AchieveId", "2", "Name", "Collector", "Description", "Catch 100 bugs"));
		achievements.add(row("AchieveId", "3", "Name", "Sharpshooter", "Description", "Hit ten in a row"));
		achievements.add(row("AchieveId", "4", "Name", "Survivor", "Description", "Finish a level without losing a life"));

		menus.put(row("Name", "Common questions", "Type", 0, "Value", getUrlLater("faq")));
		menus.put(row("Name", "Report a problem", "Type", 1, "Value", "1"));
		menus.put(row("Name", "Suggestions", "Type", 1, "Value", "2"));
		subMenus.put("1", new JSONArray().put(row("Name", "Payment problem", "Value", "11"))
				.put(row("Name", "Sign-in problem", "Value", "12")).put(row("Name", "Game problem", "Value", "13")));
		subMenus.put("2", new JSONArray().put(row("Name", "Game suggestion", "Value", "21"))
				.put(row("Name", "Platform suggestion", "Value", "22")));
		feedbackTypes.put(row("TypeId", 1, "TypeName", "Problem")).put(row("TypeId", 2, "TypeName", "Suggestion"));
		for (int i = 1; i <= 4; i++) {
			gameCenter.put(row("Id", 100010 + i, "Type", i == 4 ? 2 : i, "Title", "Game " + i, "Subtitle", "A game of the platform",
					"BackgroundColor", 0xFF3949AB, "Tags", new JSONArray().put(row("Text", "New", "Color", "FFEB3B"))));
		}
	}

	/** Web menu entries point back at this server; the port is known once it is bound. */
	private String getUrlLater(String page) {
		return getUrl() + page;
	}

	// ---------------------------------------------------------------- the acts

	private void open(int act, Act a) {
		openActs.add(act);
		acts.put(act, a);
	}

	private void register() {
		// sign-in
		open(1101, c -> { // guest/device registration, or a new named account when Account is given
			String name = c.str("Account");
			if (name == null) {
				String sid = UUID.randomUUID().toString();
				guestSessions.add(sid);
				c.out.put("SessionId", sid);
				return;
			}
			if (accounts.containsKey(name)) {
				throw new Fail(1, "account " + name + " already exists");
			}
			login(c, newAccount(name, c.need("Password")));
		});
		open(1102, c -> {
			Account a = accounts.get(c.need("Account"));
			if (a == null) {
				throw new Fail(-114, "no such account");
			}
			if (!a.password.equals(c.str("Password"))) {
				throw new Fail(-104, "wrong password");
			}
			login(c, a);
		});
		open(1104, c -> { // one-key sign-in: a device's guest session gets an account of its own
			if (!guestSessions.remove(c.sessionId)) {
				throw new Fail(2, "session expired");
			}
			Account a = newAccount(null, UUID.randomUUID().toString().substring(0, 8));
			login(c, a);
			c.out.put("Password", a.password);
		});
		acts.put(1103, c -> userFields(c.out, c.me, c.me));
		acts.put(1106, c -> sessions.remove(c.sessionId));
		acts.put(1116, c -> { // change password
			if (!c.me.password.equals(c.str("OldPassword"))) {
				throw new Fail(-104, "wrong password");
			}
			c.me.password = c.need("NewPassword");
		});
		acts.put(1120, c -> c.me.profile.put("Nickname", c.need("Nickname")));

		// profiles
		acts.put(1121, c -> { // update own profile: every known profile field sent is stored
			for (String k : new String[] {"Nickname", "Signature", "Sex", "BirthYear", "BirthMonth",
					"BirthDay", "Province", "City", "Emotion", "TrueName"}) {
				if (c.str(k) != null) {
					c.me.profile.put(k, c.str(k));
				}
			}
			userFields(c.out, c.me, c.me);
		});
		acts.put(1122, c -> userFields(c.out, user(c.str("Uin") == null ? c.me.uin : c.str("Uin")), c.me));
		acts.put(1124, c -> {
			JSONArray list = new JSONArray();
			for (String uin : strings(c, "UserIds")) {
				if (byUin.containsKey(uin)) {
					list.put(userFields(new JSONObject(), byUin.get(uin), c.me));
				}
			}
			c.out.put("List", list);
		});
		acts.put(1151, c -> { // picture upload: stored as sent (base64), its checksum names it
			c.me.photo = c.need("Data");
			c.me.profile.put("CheckSum", md5(c.me.photo));
			c.out.put("Url", getUrl() + "photo/" + c.me.uin);
		});
		open(13, c -> picture(c, c.str("Uin") == null ? null : byUin.get(c.str("Uin")), "PhotoData"));
		open(14, c -> picture(c, null, "IconData"));

		// friends and strangers
		acts.put(1125, c -> c.out.put("List", users(c.me, new ArrayList<String>(c.me.friends.keySet()))));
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
			message(c.me.uin, other.uin, c.me.profile.optString("Nickname") + " added you as a friend", 1);
		});
		acts.put(1194, c -> c.me.friends.remove(user(c.need("FriendId")).uin));
		acts.put(1138, c -> {
			if (c.me.friends.put(user(c.need("FriendId")).uin, c.str("Remark")) == null) {
				c.me.friends.remove(c.str("FriendId"));
				throw new Fail(1, "not a friend");
			}
		});
		acts.put(1136, c -> { // search players by uin or nickname
			String kw = c.params.optString("Keyword").toLowerCase();
			List<String> found = new ArrayList<String>();
			for (Account a : accounts.values()) {
				if (a != c.me && (a.uin.equals(kw) || a.profile.optString("Nickname").toLowerCase().contains(kw))) {
					found.add(a.uin);
				}
			}
			page(c, users(c.me, found));
		});
		acts.put(1135, c -> { // advanced search by sex, age and area
			int sex = c.num("Sex", 0), year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
			List<String> found = new ArrayList<String>();
			for (Account a : accounts.values()) {
				JSONObject p = a.profile;
				int age = year - p.optInt("BirthYear", year);
				if (a != c.me && (sex == 0 || p.optInt("Sex") == sex)
						&& (c.str("MinAge") == null || age >= c.num("MinAge", 0))
						&& (c.str("MaxAge") == null || age <= c.num("MaxAge", 0))
						&& (c.str("Province") == null || c.str("Province").equals(p.optString("Province")))
						&& (c.str("City") == null || c.str("City").equals(p.optString("City")))) {
					found.add(a.uin);
				}
			}
			page(c, users(c.me, found));
		});
		acts.put(1129, c -> { // privacy and pay-password settings: "-1" reads, a value writes
			String addFriend = c.str("AddFriend"), canPay = c.str("CanPayPassword");
			if (addFriend != null && !addFriend.equals("-1")) {
				c.me.addFriendRule = Integer.parseInt(addFriend);
			}
			if (canPay != null && !canPay.equals("-1")) {
				c.me.canPayPassword = Integer.parseInt(canPay);
			}
			c.out.put("AddFriendPermission", c.me.addFriendRule).put("CanPayPassword", c.me.canPayPassword);
		});
		acts.put(1195, c -> { // check the pay password
			if (c.me.payPassword == null || !c.me.payPassword.equals(c.str("Password"))) {
				throw new Fail(1, "wrong pay password");
			}
		});
		acts.put(1196, c -> c.me.payPassword = c.need("Password"));

		// messages
		acts.put(1142, c -> c.out.put("MsgId", message(c.me.uin, user(c.need("TargetId")).uin, c.need("Content"), 0)
				.getString("MsgId")));
		acts.put(1145, c -> { // chat records with one player, newest first
			String other = c.need("Uin");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject m : messages) {
				if (m.getInt("Type") == 0 && (m.getString("Sender").equals(other) && m.getString("Receiver").equals(c.me.uin)
						|| m.getString("Sender").equals(c.me.uin) && m.getString("Receiver").equals(other))) {
					rows.add(0, m);
				}
			}
			page(c, rows);
		});
		acts.put(1149, c -> { // message box: Type 0 player messages, 1 system notices
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject m : messages) {
				if (m.getString("Receiver").equals(c.me.uin) && m.getInt("Type") == c.num("Type", 0)) {
					rows.add(0, new JSONObject(m.toString()).put("UserInfo",
							userFields(new JSONObject(), byUin.get(m.getString("Sender")), c.me)));
				}
			}
			page(c, rows);
		});
		acts.put(1143, c -> { // mark one message, or all when MsgId is empty, as read
			String id = c.params.optString("MsgId");
			for (JSONObject m : messages) {
				if (m.getString("Receiver").equals(c.me.uin) && (id.length() == 0 || id.equals(m.getString("MsgId")))) {
					m.put("Read", true);
				}
			}
		});
		acts.put(1148, c -> {
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (messages.get(i).getString("MsgId").equals(c.str("MsgId"))
						&& messages.get(i).getString("Receiver").equals(c.me.uin)) {
					messages.remove(i);
				}
			}
		});

		// achievements and scores
		acts.put(1197, c -> {
			List<JSONObject> got = unlocked.get(c.str("Uin") == null ? c.me.uin : c.str("Uin"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject a : achievements) {
				JSONObject r = new JSONObject(a.toString()).put("Unlocked", false).put("Date", "")
						.put("IconChecksum", NO_PICTURE);
				for (JSONObject g : got == null ? new ArrayList<JSONObject>() : got) {
					if (g.getString("AchieveId").equals(a.getString("AchieveId"))) {
						r.put("Unlocked", true).put("Date", g.getString("Date"));
					}
				}
				rows.add(r);
			}
			page(c, rows);
		});
		acts.put(1178, c -> { // ranking by point
			List<Account> all = new ArrayList<Account>(accounts.values());
			all.sort((x, y) -> y.profile.optInt("Point") - x.profile.optInt("Point"));
			List<String> uins = new ArrayList<String>();
			for (Account a : all) {
				uins.add(a.uin);
			}
			page(c, users(c.me, uins));
		});

		// goods, balance and orders
		acts.put(1174, c -> { // goods of the app, optionally of one category
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject p : products) {
				if (c.str("CategoryId") == null || c.str("CategoryId").equals(p.getString("CategoryId"))) {
					rows.add(p);
				}
			}
			page(c, rows);
		});
		acts.put(1176, c -> copy(product(c.need("ProductId")), c.out));
		acts.put(1160, c -> c.out.put("Amount", c.me.balance));
		acts.put(1198, c -> { // may this product be bought? books an unpaid order for it
			JSONObject p = product(c.need("ProductId"));
			int count = c.num("Count", 1);
			if (count <= 0) {
				throw new Fail(-4003, "bad count");
			}
			c.out.put("Purchasable", true).put("Message", "")
					.put("OrderSerial", order(c.me, p, count, 1).getString("OrderSerial"));
		});
		acts.put(1199, c -> { // pay with the balance; a short balance leaves the order unpaid (status 11)
			JSONObject p = product(c.need("ProductId"));
			JSONObject o = order(c.me, p, c.num("Count", 1), 11);
			boolean paid = pay(c.me, o);
			c.out.put("Success", paid).put("OrderId", o.getString("OrderSerial"))
					.put("Status", o.getInt("Status")).put("Message", paid ? "" : "balance short");
		});
		acts.put(1156, c -> { // buy; answers the new balance, or refuses when it is short
			JSONObject p = product(c.need("ProductId"));
			JSONObject o = order(c.me, p, c.num("Count", 1), 11);
			if (!pay(c.me, o)) {
				throw new Fail(-23002, "balance short");
			}
			c.out.put("Balance", c.me.balance);
		});
		acts.put(1158, c -> page(c, mine(orders, c.me)));
		acts.put(1162, c -> { // recharge records, of one month when Month ("yyyyMM") is given
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject r : mine(recharges, c.me)) {
				if (c.str("Month") == null || r.getString("Time").replace("-", "").startsWith(c.str("Month"))) {
					rows.add(r);
				}
			}
			page(c, rows);
		});
		acts.put(1166, c -> {
			for (JSONObject o : mine(orders, c.me)) {
				if (o.getString("OrderSerial").equals(c.str("OrderId"))) {
					copy(o, c.out);
					return;
				}
			}
			throw new Fail(-4003, "no such order");
		});

		// feedback
		open(1190, c -> { // menu, with the time of the newest reply to the caller's problems
			String latest = "";
			Account a = sessions.get(c.sessionId);
			for (JSONObject p : a == null ? new ArrayList<JSONObject>() : mine(problems, a)) {
				if (p.getString("ReplyTime").compareTo(latest) > 0) {
					latest = p.getString("ReplyTime");
				}
			}
			c.out.put("MenuList", menus).put("LatestReplyTime", latest);
		});
		open(1191, c -> c.out.put("MenuList", subMenus.containsKey(c.str("MenuId"))
				? subMenus.get(c.str("MenuId")) : new JSONArray()));
		open(1192, c -> c.out.put("FeedbackTypeList", feedbackTypes));
		acts.put(1193, c -> { // a new problem
			String content = c.need("Content");
			problems.add(row("Uin", c.me.uin, "ProblemId", nextSerial(), "Title",
					content.length() > 20 ? content.substring(0, 20) : content, "Content", content,
					"Time", now(), "Status", 0, "Reply", "", "ReplyTime", ""));
		});
		acts.put(1200, c -> c.out.put("List", new JSONArray(mine(problems, c.me))));

		// app facts
		open(1189, c -> c.out.put("UpdateFlag", 0).put("VersionCode", c.params.optString("VersionCode")));
		open(1005, c -> c.out.put("AppVersion", "").put("DownloadUrl", "").put("SoftSize", "0")
				.put("SoftIdentify", ""));
		open(1210, c -> c.out.put("DisplayMode", 2).put("List", gameCenter)); // game centre of the exit dialog
		acts.put(602, c -> c.out.put("Promotion", ""));
		acts.put(609, c -> { });
	}

	// ---------------------------------------------------------------- shared helpers

	private void handle(HttpExchange ex) {
		JSONObject answer;
		try {
			String q = ex.getRequestURI().getQuery();
			byte[] body = readAll(ex.getRequestBody());
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, "text/html", ("<html><body>" + ex.getRequestURI().getPath() + "</body></html>").getBytes("UTF-8"));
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
			answer = new JSONObject();
			put(answer, "ResultCode", 1);
			put(answer, "ErrorDesc", "bad request: " + e);
		}
		try {
			send(ex, "application/json; charset=utf-8", answer.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			ex.close();
		}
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
			}
			a.run(c);
			c.out.put("ResultCode", 0).put("ErrorDesc", "");
			return c.out;
		} catch (Fail f) {
			return new JSONObject().put("ResultCode", f.code).put("ErrorDesc", f.getMessage());
		}
	}

	private static void send(HttpExchange ex, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, data.length);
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
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			put(o, (String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static void put(JSONObject o, String k, Object v) {
		try {
			o.put(k, v);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void copy(JSONObject from, JSONObject to) throws Exception {
		for (java.util.Iterator<String> it = from.keys(); it.hasNext();) {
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

	/** A list param, sent as a JSON array or as one comma-separated string. */
	private static List<String> strings(Call c, String key) {
		List<String> out = new ArrayList<String>();
		JSONArray arr = c.params.optJSONArray(key);
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				out.add(arr.optString(i));
			}
		} else if (c.str(key) != null) {
			for (String s : c.str(key).split(",")) {
				out.add(s.trim());
			}
		}
		return out;
	}

	private Account newAccount(String name, String password) throws Exception {
		Account a = new Account();
		a.uin = String.valueOf(100000 + byUin.size() + 1);
		a.account = name == null ? "player" + a.uin : name;
		a.password = password;
		a.profile = row("Uin", a.uin, "UserId", a.uin, "UserName", a.account, "Nickname", a.account,
				"Signature", "", "Sex", 0, "BirthYear", "0", "BirthMonth", "0", "BirthDay", "0",
				"Province", "", "City", "", "Emotion", "", "TrueName", "", "Point", 0, "CheckSum", NO_PICTURE);
		accounts.put(a.account, a);
		byUin.put(a.uin, a);
		return a;
	}

	private void login(Call c, Account a) throws Exception {
		String sid = UUID.randomUUID().toString();
		sessions.put(sid, a);
		userFields(c.out, a, a).put("SessionId", sid).put("Account", a.account);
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
		out.put("Remark", viewer == null || viewer.friends.get(a.uin) == null ? "" : viewer.friends.get(a.uin));
		out.put("IsFriend", viewer != null && viewer.friends.containsKey(a.uin));
		return out;
	}

	private List<JSONObject> users(Account viewer, List<String> uins) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String uin : uins) {
			JSONObject u = userFields(new JSONObject(), byUin.get(uin), viewer);
			rows.add(new JSONObject(u.toString()).put("UserInfo", u));
		}
		return rows;
	}

	private JSONObject message(String from, String to, String text, int type) throws Exception {
		JSONObject m = row("MsgId", nextSerial(), "Sender", from, "Receiver", to, "Content", text,
				"Time", now(), "Type", type, "Read", false);
		messages.add(m);
		return m;
	}

	private JSONObject product(String id) {
		for (JSONObject p : products) {
			if (p.optString("ProductId").equals(id)) {
				return p;
			}
		}
		throw new Fail(-4003, "no such product " + id);
	}

	private JSONObject order(Account a, JSONObject p, int count, int status) throws Exception {
		JSONObject o = row("Uin", a.uin, "OrderSerial", nextSerial(), "ProductId", p.getString("ProductId"),
				"ProductName", p.getString("ProductName"), "Count", count, "Price", p.getDouble("Price"),
				"Amount", p.getDouble("Price") * count, "Time", now(), "Status", status);
		orders.add(0, o);
		return o;
	}

	/** Takes the order's amount from the balance when it is enough; otherwise the order stays unpaid. */
	private static boolean pay(Account a, JSONObject o) throws Exception {
		double amount = o.getDouble("Amount");
		if (a.balance < amount) {
			o.put("Status", 11);
			return false;
		}
		a.balance -= amount;
		o.put("Status", 0);
		return true;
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

	private void picture(Call c, Account a, String field) throws Exception {
		String sum = a == null || a.photo == null ? NO_PICTURE : md5(a.photo);
		c.out.put("CheckSum", sum);
		if (!sum.equals(c.str("CheckSum")) && a != null && a.photo != null) {
			c.out.put(field, a.photo);
		}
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
