/*
 * Gives the color resource ids of the platform's pages names in this package. Each constant copies
 * its id from R.color under the same name, so a color added to the resources needs a line here
 * before pages can use it through ColorRes.
 */
package com.nd.commplatform.feedback;

/**
 * The color resource ids of the platform's pages (R is the one table aapt makes for this package).
 */
public final class ColorRes {
	/**
	 * Like every constant here, this is a resource id, not an ARGB value. Resolve it through
	 * getResources().getColor or pass it to a setter taking a resource id; passing it to
	 * setTextColor directly would paint a wrong color.
	 */
	public static final int balanceHighlight = R.color.balanceHighlight;
	public static final int listBlankBackground = R.color.listBlankBackground;
	public static final int list_blank = R.color.list_blank;
	public static final int list_item_even = R.color.list_item_even;
	public static final int list_item_odd = R.color.list_item_odd;
	public static final int message_highlight = R.color.message_highlight;
	public static final int nd_blank_icon = R.color.nd_blank_icon;
	public static final int nd_cap_color = R.color.nd_cap_color;
	public static final int nd_grey_font = R.color.nd_grey_font;
	public static final int nd_list_background = R.color.nd_list_background;
	public static final int nd_list_blank_background = R.color.nd_list_blank_background;
	public static final int nd_page_background = R.color.nd_page_background;
	public static final int noticeHighlight = R.color.noticeHighlight;
	public static final int price_highlight = R.color.price_highlight;
	public static final int status_default_color = R.color.status_default_color;
	public static final int status_open_color = R.color.status_open_color;
	public static final int totalHighlight = R.color.totalHighlight;
	public static final int frame_title_bar = R.color.frame_title_bar;
	public static final int frame_title_text = R.color.frame_title_text;
}
