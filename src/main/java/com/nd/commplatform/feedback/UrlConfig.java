package com.nd.commplatform.feedback;

/**
 * The platform's addresses. Every one comes from the one setting, the system property
 * nd.server.url (the server's root, e.g. "http://127.0.0.1:8080/"); the pages can be overridden
 * from debugUrl.xml on the SD card.
 */
public class UrlConfig {
	public static String baseUrl;
	public static String serviceUrl;
	public static String appInfoUrl;

	public static String userCenterUrl;
	public static String payUrl;
	public static String payUrlTest;
	public static String rechargeUrl;
	public static String fpUrl;
	public static String messageUrl;
	public static String webRechargeUrl;
	public static String rankUrl;
	public static String shopUrl;
	public static String analystUrl;
	public static String virtualPayUrl;
	public static String customVirtualPayUrl;
	public static String promotionUrl;
	public static String bbsUrl;

	static {
		load();
	}

	static String root() {
		String url = System.getProperty("nd.server.url", "");
		return url.endsWith("/") ? url : url + "/";
	}

	static void load() {
		String root = root();
		baseUrl = root;
		serviceUrl = root;
		appInfoUrl = root;
		userCenterUrl = root + "usercenter";
		payUrl = root + "pay";
		payUrlTest = root + "paytest";
		rechargeUrl = root + "recharge";
		fpUrl = root + "fp";
		messageUrl = root + "message";
		webRechargeUrl = root + "webrecharge";
		rankUrl = root + "rank";
		shopUrl = root + "shop";
		analystUrl = root + "analyst";
		virtualPayUrl = root + "virtualpay";
		customVirtualPayUrl = root + "customvirtualpay";
		promotionUrl = root + "promotion";
		bbsUrl = root + "bbs";
	}
}
