/*
 * Gives each drawable a constant in this class, assigned from the matching R.drawable field, so
 * pages can refer to DrawableRes. Each constant keeps its resource's exact name, camelCase or
 * underscored as it stands. A drawable renamed in the resources must be renamed in both the field
 * and its R.drawable reference.
 */
package com.nd.commplatform.feedback;

/**
 * The drawable resource ids of the platform's pages (R is the one table aapt makes for this package).
 */
public final class DrawableRes {
	public static final int achievementIcon = R.drawable.achievementIcon;
	public static final int achievementIconDefault = R.drawable.achievementIconDefault;
	public static final int actionButtonBackground = R.drawable.actionButtonBackground;
	public static final int backIcon = R.drawable.backIcon;
	public static final int button_background = R.drawable.button_background;
	public static final int closeIcon = R.drawable.closeIcon;
	public static final int defaultAvatar = R.drawable.defaultAvatar;
	public static final int defaultIconLarge = R.drawable.defaultIconLarge;
	public static final int defaultIconSmall = R.drawable.defaultIconSmall;
	/**
	 * dotNormal and dotSelected are two separate resources; code that switches between them must
	 * set each one explicitly.
	 */
	public static final int dotNormal = R.drawable.dotNormal;
	public static final int dotSelected = R.drawable.dotSelected;
	public static final int forwardIcon = R.drawable.forwardIcon;
	public static final int gameCenterIcon = R.drawable.gameCenterIcon;
	public static final int header_background = R.drawable.header_background;
	public static final int leaderboardIcon = R.drawable.leaderboardIcon;
	public static final int list_divider = R.drawable.list_divider;
	public static final int list_item_background = R.drawable.list_item_background;
	public static final int morePlatforms = R.drawable.morePlatforms;
	/**
	 * These nd_ prefixed entries are resources distinct from the unprefixed ones of similar name,
	 * such as defaultAvatar or list_item_background; swapping one for the other changes the
	 * picture shown.
	 */
	public static final int nd_default_avatar = R.drawable.nd_default_avatar;
	public static final int nd_default_sys_icon = R.drawable.nd_default_sys_icon;
	public static final int nd_list_item_background = R.drawable.nd_list_item_background;
	public static final int popupBgLeft = R.drawable.popupBgLeft;
	public static final int popupBgRight = R.drawable.popupBgRight;
	public static final int projectIcon = R.drawable.projectIcon;
	public static final int refreshIcon = R.drawable.refreshIcon;
	public static final int right_button_bg = R.drawable.right_button_bg;
	/**
	 * right_button_bg and right_button_new_reply_bg are separate drawables, so a view that changes
	 * between them must set the resource again.
	 */
	public static final int right_button_new_reply_bg = R.drawable.right_button_new_reply_bg;
	public static final int titleBarBackground = R.drawable.titleBarBackground;
	public static final int titleBarDivider = R.drawable.titleBarDivider;
	public static final int userItemBackground = R.drawable.userItemBackground;
	/**
	 * The four toolbar entries are independent resources; nothing here links them, so which one is
	 * shown is decided wherever they are used.
	 */
	public static final int toolbarBadge = R.drawable.toolbarBadge;
	public static final int toolbarIcon = R.drawable.toolbarIcon;
	public static final int toolbarIconOpen = R.drawable.toolbarIconOpen;
	public static final int toolbarIconPressed = R.drawable.toolbarIconPressed;
}
