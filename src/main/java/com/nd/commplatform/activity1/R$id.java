/*
 * Gives names to fixed int identifiers so other code can pick out widgets, layout regions and list
 * rows by name instead of by raw number. There is no behaviour and no mutable state: every member
 * is a public static final int set from a hexadecimal literal. Every value has the upper half
 * 0x7f07 and differs only in its lower 16 bits. Related constants often share a name prefix such
 * as nd3_, nd_ or none. Declaration order follows neither the alphabet nor the numbers, so each
 * entry is identified by its name and value, never by its place in the listing.
 */
package com.nd.commplatform.activity1;

/**
 * The annotation silences every warning the compiler or an IDE would raise for this class; it
 * changes no value and no behaviour.
 */
@SuppressWarnings("all")
public final class R$id {
	/**
	 * Each field here is a compile-time constant, so javac copies its number into every class that
	 * reads it. Editing a value takes effect in those classes only once they are recompiled, and
	 * any of these names may serve as a case label in a switch. A new entry must take a value no
	 * other field uses, or a comparison against one name would also match the other.
	 */
	public static final int btn_exit = 0x7f070201;
	/**
	 * Declared before container_top although its value is one higher (0x7f070203 against
	 * 0x7f070202), one of many places where neighbouring numbers sit apart in the listing.
	 */
	public static final int container_middle = 0x7f070203;
	public static final int container_top = 0x7f070202;
	public static final int img_ad = 0x7f0701fa;
	public static final int img_logo = 0x7f070204;
	public static final int imgbtn_close = 0x7f0701f8;
	/**
	 * llToast, tvTitleToast, llToastContent, tvImageToast and tvTextToast hold the five
	 * consecutive values 0x7f0701f2 to 0x7f0701f6, directly after the highest nd_find_password_*
	 * value.
	 */
	public static final int llToast = 0x7f0701f2;
	public static final int llToastContent = 0x7f0701f4;
	public static final int nd3_91_image_id = 0x7f0700d0;
	public static final int nd3_91bean_manage_layout = 0x7f07010a;
	public static final int nd3_account_bind_bind_account = 0x7f070005;
	/**
	 * The other nd3_account_bind_* constants take the twelve consecutive values 0x7f070004 to
	 * 0x7f07000f, but this one is 0x7f070028, so a test for the group by numeric range would leave
	 * it out.
	 */
	public static final int nd3_account_bind_bind_complete = 0x7f070028;
	public static final int nd3_account_bind_bind_content = 0x7f070008;
	public static final int nd3_account_bind_bind_layout = 0x7f070004;
	public static final int nd3_account_bind_bind_more = 0x7f070006;
	public static final int nd3_account_bind_bind_password = 0x7f070007;
	public static final int nd3_account_bind_register_account = 0x7f07000a;
	public static final int nd3_account_bind_register_agreement = 0x7f07000e;
	public static final int nd3_account_bind_register_is_agree = 0x7f07000d;
	public static final int nd3_account_bind_register_layout = 0x7f070009;
	public static final int nd3_account_bind_register_nickname = 0x7f07000b;
	public static final int nd3_account_bind_register_password = 0x7f07000c;
	public static final int nd3_account_bind_register_send_sms = 0x7f07000f;
	public static final int nd3_account_email_item_title = 0x7f070010;
	public static final int nd3_account_login_account = 0x7f07001b;
	public static final int nd3_account_login_autologin = 0x7f070021;
	public static final int nd3_account_login_forget_password = 0x7f070026;
	public static final int nd3_account_login_is_autologin = 0x7f070022;
	public static final int nd3_account_login_item_checked = 0x7f070015;
	public static final int nd3_account_login_item_delete = 0x7f070013;
	public static final int nd3_account_login_item_layout = 0x7f070012;
	public static final int nd3_account_login_item_title = 0x7f070014;
	/**
	 * The nd3_account_login_* constants span 0x7f070011 to 0x7f070027. That span also holds the
	 * four nd3_title_bar_* IDs (0x7f070017 to 0x7f07001a) and nd3_forget_password_layout
	 * (0x7f070025): 18 login names plus those 5 fill all 23 values.
	 */
	public static final int nd3_account_login_layout = 0x7f070011;
	/**
	 * The landscape and portrait variants (0x7f070016 here, 0x7f070027 next) are separate IDs from
	 * nd3_account_login_layout (0x7f070011), so code that wants the container for a given
	 * orientation has to name that variant.
	 */
	public static final int nd3_account_login_layout_land = 0x7f070016;
	public static final int nd3_account_login_layout_portrait = 0x7f070027;
	public static final int nd3_account_login_log = 0x7f07001e;
	public static final int nd3_account_login_more = 0x7f07001d;
	public static final int nd3_account_login_other = 0x7f070024;
	public static final int nd3_account_login_other_layout = 0x7f070023;
	public static final int nd3_account_login_password = 0x7f07001c;
	public static final int nd3_account_login_reg = 0x7f070020;
	public static final int nd3_account_login_reg_tips = 0x7f07001f;
	/**
	 * The account-manage constants take 0x7f0701ad to 0x7f0701b0, directly after the row IDs
	 * nd_iv_delete to nd_iv_check (0x7f0701a8 to 0x7f0701ac) and before nd_account_listview at
	 * 0x7f0701b1.
	 */
	public static final int nd3_account_manage_complete = 0x7f0701b0;
	public static final int nd3_account_manage_layout = 0x7f0701ad;
	public static final int nd3_account_manage_login = 0x7f0701af;
	public static final int nd3_account_manage_titlebar = 0x7f0701ae;
	public static final int nd3_account_other_login_cannot_unbinded_group = 0x7f070035;
	public static final int nd3_account_other_login_group = 0x7f070034;
	public static final int nd3_account_other_login_layout = 0x7f070032;
	public static final int nd3_account_other_login_unbinded_group = 0x7f070033;
	public static final int nd3_account_register_account = 0x7f07002b;
	public static final int nd3_account_register_agreement = 0x7f070030;
	public static final int nd3_account_register_agreement_content = 0x7f07003b;
	public static final int nd3_account_register_agreement_layout = 0x7f07003a;
	public static final int nd3_account_register_complete = 0x7f070038;
	public static final int nd3_account_register_is_agree = 0x7f07002f;
	/**
	 * Its value 0x7f070036 is above the account, password, agreement and nickname fields it is
	 * grouped with by name (0x7f07002b to 0x7f070031), so the numeric order of these constants
	 * tells nothing about which element contains which.
	 */
	public static final int nd3_account_register_layout = 0x7f070036;
	public static final int nd3_account_register_login = 0x7f070037;
	public static final int nd3_account_register_nickname = 0x7f070031;
	public static final int nd3_account_register_password = 0x7f07002c;
	/**
	 * The phone-registration constants are the seven consecutive values 0x7f07003c to 0x7f070042,
	 * running layout, phone, password, code, is_agree, agreement, gain.
	 */
	public static final int nd3_account_register_phone_agreement = 0x7f070041;
	public static final int nd3_account_register_phone_code = 0x7f07003f;
	public static final int nd3_account_register_phone_gain = 0x7f070042;
	public static final int nd3_account_register_phone_is_agree = 0x7f070040;
	public static final int nd3_account_register_phone_layout = 0x7f07003c;
	public static final int nd3_account_register_phone_password = 0x7f07003e;
	public static final int nd3_account_register_phone_phone = 0x7f07003d;
	public static final int nd3_account_register_quick = 0x7f070039;
	public static final int nd3_account_register_titlebar = 0x7f070029;
	public static final int nd3_account_search_rl = 0x7f07008f;
	public static final int nd3_account_secret_find_layout = 0x7f070043;
	public static final int nd3_account_secret_set_layout = 0x7f070045;
	public static final int nd3_account_sina_account = 0x7f070047;
	public static final int nd3_account_sina_content = 0x7f070049;
	public static final int nd3_account_sina_layout = 0x7f070046;
	public static final int nd3_account_sina_password = 0x7f070048;
	/**
	 * Image, name, remarks and desc take 0x7f07004a to 0x7f07004d, and nd3_share_my_achieve
	 * follows at 0x7f07004e. nd3_achieve_layout (0x7f07009e) and its _land variant lie elsewhere.
	 */
	public static final int nd3_achieve_desc = 0x7f07004d;
	public static final int nd3_achieve_image = 0x7f07004a;
	public static final int nd3_achieve_layout = 0x7f07009e;
	public static final int nd3_achieve_layout_land = 0x7f0700bb;
	public static final int nd3_achieve_name = 0x7f07004b;
	public static final int nd3_achieve_remarks = 0x7f07004c;
	public static final int nd3_activity_content = 0x7f070195;
	public static final int nd3_activity_content_1_rl = 0x7f070050;
	public static final int nd3_activity_content_2_rl = 0x7f070051;
	/**
	 * The digit in these names is not an index. content_1_rl and content_2_rl are 0x7f070050 and
	 * 0x7f070051, yet content_3_btn is 0x7f070055, with reg_1 to reg_3 filling 0x7f070052 to
	 * 0x7f070054 in between.
	 */
	public static final int nd3_activity_content_3_btn = 0x7f070055;
	public static final int nd3_activity_content_action_btn = 0x7f070059;
	public static final int nd3_activity_content_plus_image = 0x7f070058;
	public static final int nd3_activity_content_reg_1 = 0x7f070052;
	public static final int nd3_activity_content_reg_2 = 0x7f070053;
	public static final int nd3_activity_content_reg_3 = 0x7f070054;
	public static final int nd3_activity_description_layout = 0x7f070057;
	public static final int nd3_activity_game_action_btn = 0x7f070189;
	public static final int nd3_activity_head_image = 0x7f07005d;
	public static final int nd3_activity_head_layout = 0x7f07004f;
	public static final int nd3_activity_head_rl = 0x7f07005c;
	public static final int nd3_activity_head_switch_image = 0x7f07005f;
	public static final int nd3_activity_listview = 0x7f070056;
	public static final int nd3_activity_user_nickname = 0x7f07005e;
	public static final int nd3_activity_user_mood = 0x7f070060;
	public static final int nd3_add_friend_listview = 0x7f07005a;
	public static final int nd3_add_receiver = 0x7f0700ed;
	public static final int nd3_address = 0x7f070170;
	public static final int nd3_address_label = 0x7f07016f;
	public static final int nd3_advance_search_rl = 0x7f070091;
	public static final int nd3_all_rank_btn = 0x7f070234;
	public static final int nd3_all_rank_btn_landscape = 0x7f07022e;
	public static final int nd3_app_action_btn = 0x7f070069;
	public static final int nd3_app_grade = 0x7f07006b;
	public static final int nd3_app_grade_desc = 0x7f07006c;
	public static final int nd3_app_image = 0x7f070068;
	public static final int nd3_app_name_txt = 0x7f07006a;
	public static final int nd3_app_property_image_id = 0x7f07006e;
	public static final int nd3_app_property_label = 0x7f07006f;
	public static final int nd3_app_property_layout = 0x7f07006d;
	public static final int nd3_appname = 0x7f0700f1;
	/**
	 * Not the same constant as nd3_app_name_txt: this one is 0x7f070061, the other 0x7f07006a, and
	 * the two names differ only by one underscore.
	 */
	public static final int nd3_appname_txt = 0x7f070061;
	public static final int nd3_appversion = 0x7f0700f2;
	public static final int nd3_company = 0x7f0700f3;
	public static final int nd3_banner_title = 0x7f070071;
	public static final int nd3_bbs_detail_layout = 0x7f0700c2;
	public static final int nd3_bbs_detail_layout_land = 0x7f0700bd;
	public static final int nd3_bbs_image_id = 0x7f0700c3;
	public static final int nd3_bbs_label = 0x7f0700c4;
	public static final int nd3_bind_third_account = 0x7f07017e;
	public static final int nd3_bind_third_account_timeout = 0x7f070180;
	public static final int nd3_bind_third_account_timeout_parent = 0x7f07017f;
	public static final int nd3_bizarre_button = 0x7f0700a3;
	public static final int nd3_bizarre_image_id = 0x7f0700c6;
	public static final int nd3_bizarre_jump_image = 0x7f0700c8;
	public static final int nd3_bizarre_label = 0x7f0700c7;
	public static final int nd3_bizarre_layout = 0x7f0700c5;
	public static final int nd3_bizarre_layout_land = 0x7f0700be;
	public static final int nd3_bottom_layout = 0x7f070074;
	public static final int nd3_bottombar = 0x7f070095;
	public static final int nd3_cancel_btn = 0x7f07011f;
	public static final int nd3_cancle_download = 0x7f070175;
	/**
	 * Category items run 0x7f070088 to 0x7f07008b in the order item_rl, name, flag, image, and
	 * nd_control_center takes the next value, 0x7f07008c.
	 */
	public static final int nd3_category_flag = 0x7f07008a;
	public static final int nd3_category_image = 0x7f07008b;
	public static final int nd3_category_item_rl = 0x7f070088;
	public static final int nd3_category_name = 0x7f070089;
	public static final int nd3_comment_layout = 0x7f07009b;
	public static final int nd3_confirm_pay = 0x7f070167;
	/**
	 * Names that differ only in prefix are separate IDs, not aliases. nd3_content is 0x7f070094
	 * and nd_content is 0x7f070241, while nd3_activity_content, nd3_user_content and
	 * nd_goods_content hold yet other values.
	 */
	public static final int nd3_content = 0x7f070094;
	public static final int nd3_count_text = 0x7f070144;
	public static final int nd3_curren_account = 0x7f070165;
	public static final int nd3_debug = 0x7f0700f4;
	public static final int nd3_delete_friend_button = 0x7f0700a6;
	public static final int nd3_empty_listview_no_data_txt = 0x7f070073;
	public static final int nd3_empty_listview_txt = 0x7f070072;
	public static final int nd3_enhance_advice_btn = 0x7f070064;
	public static final int nd3_error_desc = 0x7f07014b;
	public static final int nd3_error_image = 0x7f07014a;
	public static final int nd3_fangle_images = 0x7f070198;
	public static final int nd3_fangle_time_txt = 0x7f070197;
	public static final int nd3_feedback_edit = 0x7f070066;
	public static final int nd3_feedback_type_group = 0x7f070063;
	public static final int nd3_footer_more_loading = 0x7f0700db;
	public static final int nd3_forget_password_layout = 0x7f070025;
	public static final int nd3_fourth_id = 0x7f07015c;
	public static final int nd3_friend_button = 0x7f0700a5;
	public static final int nd3_friend_empty_txt = 0x7f0700ad;
	public static final int nd3_friend_image = 0x7f070079;
	public static final int nd3_friend_layout = 0x7f070078;
	public static final int nd3_friend_list = 0x7f0700ae;
	public static final int nd3_friend_list_item = 0x7f0700ac;
	public static final int nd3_friend_panel = 0x7f070149;
	public static final int nd3_friend_rank_btn = 0x7f070235;
	public static final int nd3_friend_rank_btn_landscape = 0x7f07022f;
	public static final int nd3_friend_search_edit = 0x7f070148;
	public static final int nd3_friend_search_list = 0x7f07014c;
	public static final int nd3_friend_search_rl = 0x7f070147;
	public static final int nd3_friend_section_rl = 0x7f0700ab;
	public static final int nd3_friend_switcher = 0x7f0700af;
	public static final int nd3_friend_text = 0x7f07007a;
	/**
	 * Here the numbers rise with the ordinal: nd3_frist_id 0x7f070159, nd3_second_id 0x7f07015a,
	 * nd3_third_id 0x7f07015b, nd3_fourth_id 0x7f07015c. The nd_radio_* constants show this does
	 * not hold in general, so each of these should be named directly rather than reached by adding
	 * an offset.
	 */
	public static final int nd3_frist_id = 0x7f070159;
	public static final int nd3_game_count = 0x7f070083;
	public static final int nd3_game_detail_layout = 0x7f0700a0;
	public static final int nd3_game_error_layout = 0x7f0700b1;
	public static final int nd3_game_image = 0x7f070082;
	public static final int nd3_game_image_id = 0x7f0700a1;
	public static final int nd3_game_image_layout = 0x7f070081;
	public static final int nd3_game_label = 0x7f0700a2;
	public static final int nd3_game_layout = 0x7f070080;
	public static final int nd3_game_main = 0x7f0700b0;
	public static final int nd3_game_text = 0x7f070084;
	public static final int nd3_head_image = 0x7f070097;
	/**
	 * The *_land constants from nd3_home_land (0x7f0700b5) to nd3_invite_layout_land (0x7f0700c0)
	 * form one block of twelve consecutive values. They are apart from their unsuffixed
	 * counterparts such as nd3_head_image (0x7f070097) or nd3_invite_layout (0x7f0700cc), so code
	 * matching IDs from one orientation matches none from the other.
	 */
	public static final int nd3_head_image_land = 0x7f0700b7;
	public static final int nd3_head_switch_image = 0x7f0700e0;
	public static final int nd3_header_txt = 0x7f0700aa;
	public static final int nd3_hint_button = 0x7f0700a4;
	public static final int nd3_home_image = 0x7f070076;
	public static final int nd3_home_land = 0x7f0700b5;
	/**
	 * Each *_stub ID is one below the ID with the same name minus the suffix: nd3_home_land_stub
	 * is 0x7f0700b4 and nd3_home_land 0x7f0700b5, and the portrait pair is 0x7f0700b2 and
	 * 0x7f0700b3. The two in each pair are distinct constants.
	 */
	public static final int nd3_home_land_stub = 0x7f0700b4;
	/**
	 * Home (0x7f070075 to 0x7f070077), friend (0x7f070078 to 0x7f07007a), message (0x7f07007b to
	 * 0x7f07007f), game (0x7f070080 to 0x7f070084) and more (0x7f070085 to 0x7f070087) each take a
	 * consecutive block starting with its layout. Message and game add an image layout before the
	 * image and a count between image and text.
	 */
	public static final int nd3_home_layout = 0x7f070075;
	public static final int nd3_home_portrait = 0x7f0700b3;
	public static final int nd3_home_portrait_stub = 0x7f0700b2;
	public static final int nd3_home_text = 0x7f070077;
	public static final int nd3_info_group_layout = 0x7f07009a;
	public static final int nd3_info_label = 0x7f0700c1;
	public static final int nd3_info_layout = 0x7f07009c;
	/**
	 * The 91 friend invite entries sit at 0x7f0700cf to 0x7f0700d2 with nd3_91_image_id and
	 * nd3_thirdplatform_layout. The sina ones (nd3_sina_sperator_line_id,
	 * nd3_invite_sinafriend_layout, nd3_sina_image_id) are 0x7f07018f to 0x7f070191, so the two
	 * invite paths do not share a range.
	 */
	public static final int nd3_invite_91friend_layout = 0x7f0700cf;
	public static final int nd3_invite_friend_tip = 0x7f0700d2;
	public static final int nd3_invite_image_id = 0x7f0700cd;
	public static final int nd3_invite_label = 0x7f0700ce;
	public static final int nd3_invite_layout = 0x7f0700cc;
	public static final int nd3_invite_layout_land = 0x7f0700c0;
	public static final int nd3_invite_sinafriend_layout = 0x7f070190;
	public static final int nd3_leaderboard_self = 0x7f07022c;
	/**
	 * Holds the lowest possible value in the block, 0x7f070000. nd3_right_btn_id, nd3_title_txt_id
	 * and nd3_title_progress_bar_id take the next three, although they are declared far from it
	 * and from each other.
	 */
	public static final int nd3_left_btn_id = 0x7f070000;
	public static final int nd3_line = 0x7f0700ee;
	public static final int nd3_listview_footer_txt = 0x7f0700da;
	/**
	 * Placed among the nd3_l* names though its name does not fit there; for static final fields
	 * the declaration order has no effect, so a new constant can go anywhere in the body.
	 */
	public static final int nd3_rank_category_listview = 0x7f0700d3;
	public static final int nd3_rank_txt = 0x7f0700d9;
	public static final int nd3_listview_template = 0x7f07005b;
	public static final int nd3_local_album_btn = 0x7f07011d;
	public static final int nd3_may_known_category_rl = 0x7f07008e;
	public static final int nd3_may_known_category_rl_ext = 0x7f07008d;
	public static final int nd3_message = 0x7f0700ef;
	public static final int nd3_message_count = 0x7f07007e;
	public static final int nd3_message_image = 0x7f07007d;
	public static final int nd3_message_image_layout = 0x7f07007c;
	public static final int nd3_message_layout = 0x7f07007b;
	public static final int nd3_message_text = 0x7f07007f;
	public static final int nd3_money_text = 0x7f070145;
	public static final int nd3_mood = 0x7f070099;
	public static final int nd3_mood_land = 0x7f0700b9;
	/**
	 * From here down to nd3_more_account_is_autologin the values rise from 0x7f0700f8 to
	 * 0x7f070109, except two swapped pairs. account_id (0xf9) is declared before layout (0xf8),
	 * and phonenumber_label (0x106) before phonenumber_new (0x105).
	 */
	public static final int nd3_more_account_account_id = 0x7f0700f9;
	public static final int nd3_more_account_layout = 0x7f0700f8;
	/**
	 * Named like the nd3_more_more_* entries, but its value 0x7f0700fa lies inside the
	 * nd3_more_account_* block, far from nd3_more_more_layout at 0x7f070121.
	 */
	public static final int nd3_more_more_layout_list = 0x7f0700fa;
	public static final int nd3_more_account_password = 0x7f0700fb;
	public static final int nd3_more_account_password_title = 0x7f0700fc;
	public static final int nd3_more_account_other_bind = 0x7f0700fd;
	public static final int nd3_more_account_other = 0x7f0700fe;
	public static final int nd3_more_account_other_icon = 0x7f0700ff;
	public static final int nd3_more_account_bind_layout = 0x7f070100;
	public static final int nd3_more_account_other_title = 0x7f070101;
	public static final int nd3_more_account_other_binded_title = 0x7f070102;
	public static final int nd3_more_account_cannot_bind_layout = 0x7f070103;
	public static final int nd3_more_account_cannot_bind_title = 0x7f070104;
	public static final int nd3_more_account_bind_phonenumber_label = 0x7f070106;
	public static final int nd3_more_account_bind_phonenumber_new = 0x7f070105;
	public static final int nd3_more_account_bind_phonenumber_status = 0x7f070107;
	/**
	 * Carries the nd_ prefix though its value 0x7f070108 falls within the nd3_more_account_*
	 * block, so a search on that prefix alone misses it. nd_more_permission_pay_pwd_check and
	 * nd_pay_success_tips sit the same way inside nd3_ blocks.
	 */
	public static final int nd_more_account_bind_switch = 0x7f070108;
	public static final int nd3_more_account_is_autologin = 0x7f070109;
	/**
	 * The consume-detail layout is 0x7f07010b, and its order, date, app, product, number and money
	 * fields follow at 0x7f07010c to 0x7f070111, with nd3_more_consume_layout at 0x7f070112.
	 */
	public static final int nd3_more_consume_detail_item_app = 0x7f07010e;
	public static final int nd3_more_consume_detail_item_date = 0x7f07010d;
	public static final int nd3_more_consume_detail_item_money = 0x7f070111;
	public static final int nd3_more_consume_detail_item_number = 0x7f070110;
	public static final int nd3_more_consume_detail_item_order = 0x7f07010c;
	public static final int nd3_more_consume_detail_item_product = 0x7f07010f;
	public static final int nd3_more_consume_detail_layout = 0x7f07010b;
	public static final int nd3_more_consume_layout = 0x7f070112;
	public static final int nd3_more_image = 0x7f070086;
	public static final int nd3_more_info_layout = 0x7f070113;
	public static final int nd3_more_info_portrait_layout = 0x7f070114;
	public static final int nd3_more_info_portrait_add = 0x7f070115;
	public static final int nd3_more_info_portrait = 0x7f070116;
	public static final int nd3_more_info_portrait_edit = 0x7f070117;
	public static final int nd3_more_info_real_name = 0x7f070118;
	public static final int nd3_more_info_nickname = 0x7f070119;
	public static final int nd3_more_info_sex = 0x7f07011a;
	public static final int nd3_more_info_date = 0x7f07011b;
	public static final int nd3_more_info_address = 0x7f07011c;
	public static final int nd3_more_layout = 0x7f070085;
	/**
	 * nd3_more_more_layout is 0x7f070121, and its ten menu entries, info through version, take
	 * 0x7f070122 to 0x7f07012b. update (0x128) is numbered before feekback (0x129) although
	 * declared after it.
	 */
	public static final int nd3_more_more_account = 0x7f070123;
	public static final int nd3_more_more_info = 0x7f070122;
	public static final int nd3_more_more_layout = 0x7f070121;
	public static final int nd3_more_more_permission = 0x7f070124;
	public static final int nd3_more_more_recharge = 0x7f070125;
	public static final int nd3_more_more_records = 0x7f070126;
	public static final int nd3_more_change_account = 0x7f070127;
	public static final int nd3_more_more_feekback = 0x7f070129;
	public static final int nd3_more_more_update = 0x7f070128;
	public static final int nd3_more_more_about = 0x7f07012a;
	public static final int nd3_more_more_version = 0x7f07012b;
	/**
	 * Two groups of three, layout then old then new: the no-password variant uses 0x7f07012c to
	 * 0x7f07012e and the password variant 0x7f07012f to 0x7f070131, so each variant's old and new
	 * fields have their own IDs.
	 */
	public static final int nd3_more_no_password_layout = 0x7f07012c;
	public static final int nd3_more_no_password_old = 0x7f07012d;
	public static final int nd3_more_no_password_new = 0x7f07012e;
	public static final int nd3_more_password_layout = 0x7f07012f;
	public static final int nd3_more_password_old = 0x7f070130;
	public static final int nd3_more_password_new = 0x7f070131;
	/**
	 * After the layout at 0x7f070132, each option is followed by its tip at the next value: check
	 * 0x133 and 0x134, yes 0x135 and 0x136, no 0x137 and 0x138. nd_more_permission_pay_pwd_check
	 * then takes 0x139.
	 */
	public static final int nd3_more_permission_layout = 0x7f070132;
	public static final int nd3_more_permission_check = 0x7f070133;
	public static final int nd3_more_permission_check_tip = 0x7f070134;
	public static final int nd3_more_permission_yes = 0x7f070135;
	public static final int nd3_more_permission_yes_tip = 0x7f070136;
	public static final int nd3_more_permission_no = 0x7f070137;
	public static final int nd3_more_permission_no_tip = 0x7f070138;
	public static final int nd_more_permission_pay_pwd_check = 0x7f070139;
	/**
	 * The recharge-detail layout is 0x7f07013a, followed by date, type and money at 0x13b to
	 * 0x13d; type comes before money numerically though it is declared after it.
	 */
	public static final int nd3_more_recharge_detail_item_date = 0x7f07013b;
	public static final int nd3_more_recharge_detail_item_money = 0x7f07013d;
	public static final int nd3_more_recharge_detail_item_type = 0x7f07013c;
	public static final int nd3_more_recharge_detail_layout = 0x7f07013a;
	public static final int nd3_more_recharge_layout = 0x7f07013e;
	public static final int nd3_more_records_consumes = 0x7f070141;
	public static final int nd3_more_records_layout = 0x7f07013f;
	public static final int nd3_more_records_recharges = 0x7f070140;
	public static final int nd3_more_text = 0x7f070087;
	/**
	 * The message-detail constants from nd3_my_msge (0x7f0700dc) to nd3_message (0x7f0700ef) form
	 * one consecutive block that also holds nd3_nickname, nd3_send, nd3_line and the receiver
	 * fields.
	 */
	public static final int nd3_msge = 0x7f0700e3;
	public static final int nd3_msge_head_image = 0x7f0700de;
	public static final int nd3_msge_head_layout = 0x7f0700dd;
	public static final int nd3_my_msge = 0x7f0700dc;
	public static final int nd3_name = 0x7f07016a;
	public static final int nd3_name_id = 0x7f070192;
	public static final int nd3_new_message_flag = 0x7f07019a;
	public static final int nd3_nickname = 0x7f0700df;
	/**
	 * Constants declared from here to nd3_my_message_btn come from two separate numeric ranges.
	 * Message-detail items lie between 0x7f0700e1 and 0x7f0700e9, and message-list and
	 * system-message items between 0x7f070184 and 0x7f0701a3.
	 */
	public static final int nd3_message_content = 0x7f07019c;
	public static final int nd3_message_send_btn = 0x7f0701a3;
	public static final int nd3_send_msge = 0x7f0700e1;
	public static final int nd3_message_send_txt = 0x7f0700e7;
	public static final int nd3_message_time_txt = 0x7f07019b;
	public static final int nd3_message_type_group = 0x7f0701a0;
	public static final int nd3_message_switcher_root_rl = 0x7f07019d;
	public static final int nd3_message_item_layout = 0x7f0700e8;
	public static final int nd3_message_rcv_txt = 0x7f0700e9;
	public static final int nd3_messagetiem_txt = 0x7f0700e6;
	public static final int nd3_sysmessage_action_rl = 0x7f070188;
	public static final int nd3_sysmessage_head_layout = 0x7f070184;
	public static final int nd3_sysmessage_head_rl = 0x7f07018a;
	public static final int nd3_sysmessge_content = 0x7f070186;
	public static final int nd3_sysmessge_content_rl = 0x7f070185;
	public static final int nd3_sysmessge_time = 0x7f070187;
	public static final int nd3_message_listview = 0x7f0700e2;
	public static final int nd3_message_refresh_btn = 0x7f07019f;
	public static final int nd3_message_send_item_layout = 0x7f0700e5;
	public static final int nd3_my_message_btn = 0x7f0701a1;
	public static final int nd3_nickname_search_rl = 0x7f070090;
	public static final int nd3_user_action_btn = 0x7f0700d6;
	public static final int nd3_user_image = 0x7f0700d4;
	public static final int nd3_user_item_content_rl = 0x7f0700d5;
	public static final int nd3_user_message_title_bar_rl = 0x7f07019e;
	public static final int nd3_user_name_rl = 0x7f070196;
	public static final int nd3_user_name_txt = 0x7f0700d7;
	public static final int nd3_user_content = 0x7f0700d8;
	public static final int nd3_user_content_rl = 0x7f070199;
	public static final int nd3_sys_message_btn = 0x7f0701a2;
	/**
	 * nd3_title (0x7f0701a4), nd_title (0x7f0701ca), nd3_title_bar_title (0x7f070019) and
	 * nd3_title_txt_id (0x7f070002) are four different IDs despite their similar names.
	 */
	public static final int nd3_title = 0x7f0701a4;
	public static final int nd3_topbar = 0x7f070092;
	public static final int nd3_top_layout = 0x7f07009d;
	public static final int nd3_type_text = 0x7f070143;
	public static final int nd3_time = 0x7f0701a7;
	public static final int nd3_time_text = 0x7f070146;
	/**
	 * The item layout is declared after its children but numbered first (0x7f07014d), with
	 * checked, icon, name and mood following at 0x7f07014e to 0x7f070151.
	 */
	public static final int nd3_pay_friend_item_checked = 0x7f07014e;
	public static final int nd3_pay_friend_item_icon = 0x7f07014f;
	public static final int nd3_pay_friend_item_name = 0x7f070150;
	public static final int nd3_pay_friend_item_mood = 0x7f070151;
	public static final int nd3_pay_friend_item_layout = 0x7f07014d;
	public static final int nd3_pay_pass_layout = 0x7f070152;
	public static final int nd3_pay_pass_goto_consumes = 0x7f070153;
	public static final int nd3_pay_pass_exit = 0x7f070154;
	public static final int nd3_pay_password_check_layout = 0x7f070156;
	public static final int nd3_pay_password_check_text = 0x7f070157;
	public static final int nd3_pay_password_check_edit = 0x7f070158;
	/**
	 * Its value 0x7f070155 falls between the nd3_pay_pass_* constants (0x7f070152 to 0x7f070154)
	 * and the nd3_pay_password_check_* constants (0x7f070156 to 0x7f070158).
	 */
	public static final int nd_pay_success_tips = 0x7f070155;
	public static final int nd3_second_id = 0x7f07015a;
	public static final int nd3_third_id = 0x7f07015b;
	public static final int nd3_pay_select_friend_layout = 0x7f07015d;
	public static final int nd3_pay_select_friend_list = 0x7f07015e;
	/**
	 * The template layout and its fields run 0x7f07015f to 0x7f070164. nd3_curren_account (0x165),
	 * nd3_pay_template_current_balance (0x166) and nd3_confirm_pay (0x167) continue the same
	 * block.
	 */
	public static final int nd3_pay_template_layout = 0x7f07015f;
	public static final int nd3_pay_template_order_list = 0x7f070160;
	public static final int nd3_pay_template_recharges = 0x7f070161;
	public static final int nd3_pay_template_product = 0x7f070162;
	public static final int nd3_pay_template_count = 0x7f070163;
	public static final int nd3_pay_template_money = 0x7f070164;
	public static final int nd3_pay_template_current_balance = 0x7f070166;
	public static final int nd3_person_info_layout = 0x7f070098;
	public static final int nd3_person_info_layout_land = 0x7f0700b8;
	public static final int nd3_person_layout = 0x7f070096;
	public static final int nd3_person_layout_land = 0x7f0700b6;
	public static final int nd3_photo_share = 0x7f07017d;
	public static final int nd3_problem_feedback_btn = 0x7f070065;
	public static final int nd3_progressBarHorizontal = 0x7f070174;
	public static final int nd3_progress_tip = 0x7f0701a6;
	public static final int nd3_pz_btn = 0x7f07011e;
	public static final int nd3_rank_layout = 0x7f07009f;
	public static final int nd3_rank_layout_land = 0x7f0700bc;
	public static final int nd3_rank_top = 0x7f070225;
	public static final int nd3_rank_ret_btn = 0x7f070230;
	public static final int nd3_rank_share_btn = 0x7f070231;
	/**
	 * The rank constants fill 0x7f070225 to 0x7f070235 without a gap, mixing nd3_ and nd_ prefixes
	 * and including nd_leaderboard_emptyview and nd3_leaderboard_self. Orientation is marked three
	 * ways: by _landscape, by _portrait, or by no suffix. Each marked variant is a separate ID;
	 * for example, nd3_all_rank_btn is 0x234 against nd3_all_rank_btn_landscape at 0x22e.
	 */
	public static final int nd_rank_time_type_all_btn = 0x7f07022b;
	public static final int nd_rank_time_type_group = 0x7f070232;
	public static final int nd_rank_time_type_group_portrait = 0x7f070228;
	public static final int nd_rank_time_type_today_btn = 0x7f070229;
	public static final int nd_rank_time_type_week_btn = 0x7f07022a;
	public static final int nd_rank_user_type_group = 0x7f070233;
	public static final int nd_rank_user_type_group_landscape = 0x7f07022d;
	public static final int nd3_rank_listview = 0x7f070227;
	public static final int nd3_receiver_label = 0x7f0700eb;
	public static final int nd3_receiver = 0x7f0700ec;
	public static final int nd3_receiver_layout = 0x7f0700ea;
	public static final int nd3_recharge_count_rl = 0x7f070176;
	public static final int nd3_recharge_count_txt = 0x7f070177;
	public static final int nd3_recharge_time_txt = 0x7f070178;
	public static final int nd3_recharge_desc_txt = 0x7f070179;
	public static final int nd3_records_item_id = 0x7f070142;
	/**
	 * nd3_return (0x7f070120) and nd_return (0x7f070245) are separate IDs. This one follows
	 * nd3_local_album_btn, nd3_pz_btn and nd3_cancel_btn at 0x7f07011d to 0x7f07011f.
	 */
	public static final int nd3_return = 0x7f070120;
	public static final int nd3_right_btn_id = 0x7f070001;
	public static final int nd3_sdkcompany = 0x7f0700f7;
	public static final int nd3_sdkname = 0x7f0700f5;
	public static final int nd3_sdkversion = 0x7f0700f6;
	public static final int nd3_send = 0x7f0700e4;
	public static final int nd3_servicephone_txt = 0x7f070062;
	public static final int nd3_remarks = 0x7f070171;
	public static final int nd3_remarks_label = 0x7f0700a8;
	public static final int nd3_remarks_layout = 0x7f0700a7;
	/**
	 * The download constants are consecutive: nd3_softwareName_txt 0x172, this one 0x173,
	 * nd3_progressBarHorizontal 0x174, nd3_cancle_download 0x175.
	 */
	public static final int nd3_softwaredownloadpercent_txt = 0x7f070173;
	public static final int nd3_softwareName_txt = 0x7f070172;
	public static final int nd3_sex = 0x7f07016c;
	public static final int nd3_borndata = 0x7f07016e;
	/**
	 * Within 0x7f070168 to 0x7f070171 each label sits one below its value field: name 0x169 and
	 * 0x16a, sex 0x16b and 0x16c, borndata 0x16d and 0x16e, address 0x16f and 0x170. This nickname
	 * label is followed by nd3_name_label instead, and nd3_remarks_label lies outside the block at
	 * 0x7f0700a8.
	 */
	public static final int nd3_nickname_label = 0x7f070168;
	public static final int nd3_name_label = 0x7f070169;
	public static final int nd3_sex_label = 0x7f07016b;
	public static final int nd3_borndata_label = 0x7f07016d;
	public static final int nd3_share_account_switch = 0x7f07017a;
	public static final int nd3_share_account_txt = 0x7f07017c;
	public static final int nd3_share_my_achieve = 0x7f07004e;
	public static final int nd3_show_image_id = 0x7f0700ca;
	public static final int nd3_show_label = 0x7f0700cb;
	public static final int nd3_show_player_layout = 0x7f0700c9;
	public static final int nd3_show_player_layout_land = 0x7f0700bf;
	public static final int nd3_sina_image_id = 0x7f070191;
	public static final int nd3_sina_sperator_line_id = 0x7f07018f;
	/**
	 * Distinct from nd3_swtich_image (0x7f070193) and nd3_switch_image_land (0x7f0700ba); this one
	 * is 0x7f070070.
	 */
	public static final int nd3_switch_image = 0x7f070070;
	public static final int nd3_switch_image_land = 0x7f0700ba;
	public static final int nd3_swtich_image = 0x7f070193;
	public static final int nd3_tel_number_edit = 0x7f070067;
	public static final int nd3_thirdplatform_layout = 0x7f0700d1;
	public static final int nd3_title_bar_button_left = 0x7f070018;
	public static final int nd3_title_bar_button_right = 0x7f07001a;
	public static final int nd3_title_bar_layout = 0x7f070017;
	public static final int nd3_title_bar_progressbar = 0x7f070194;
	public static final int nd3_title_bar_title = 0x7f070019;
	public static final int nd3_title_progress_bar_id = 0x7f070003;
	public static final int nd3_title_txt_id = 0x7f070002;
	public static final int nd3_titlepanel = 0x7f070093;
	public static final int nd3_unbind_third_account = 0x7f070182;
	/**
	 * Each *_parent constant sits one below its child. nd3_bind_third_account_timeout_parent is
	 * 0x17f and its timeout 0x180; nd3_unbind_third_account_parent is 0x181 and
	 * nd3_unbind_third_account 0x182.
	 */
	public static final int nd3_unbind_third_account_parent = 0x7f070181;
	public static final int nd3_unbind_tip_txt = 0x7f070183;
	public static final int nd3_version_update = 0x7f0701a5;
	public static final int nd3_web_load_progress = 0x7f070044;
	public static final int nd3_write_message = 0x7f0700a9;
	/**
	 * These sysmessage head constants, declared at the end of the nd3_ list, belong numerically
	 * with the other system-message items. head_image 0x18b, user_nickname 0x18c, switch_image
	 * 0x18d and switch 0x18e follow nd3_sysmessage_head_rl at 0x18a.
	 */
	public static final int nd3_sysmessage_head_image = 0x7f07018b;
	public static final int nd3_sysmessage_head_switch = 0x7f07018e;
	public static final int nd3_sysmessage_head_switch_image = 0x7f07018d;
	public static final int nd3_sysmessage_user_nickname = 0x7f07018c;
	public static final int nd_account = 0x7f0701b6;
	public static final int nd_account_listview = 0x7f0701b1;
	public static final int nd_activityinfo = 0x7f0701c0;
	public static final int nd_add_goods = 0x7f07020e;
	public static final int nd_app_desc = 0x7f07023e;
	public static final int nd_app_download = 0x7f07023d;
	public static final int nd_app_icon = 0x7f07023c;
	public static final int nd_app_image = 0x7f0700f0;
	public static final int nd_app_name = 0x7f0701c5;
	public static final int nd_apps = 0x7f070244;
	public static final int nd_bind = 0x7f0701c3;
	public static final int nd_bind_edit_code = 0x7f0701bc;
	public static final int nd_bind_edit_phone_number = 0x7f0701b8;
	public static final int nd_bind_group_code = 0x7f0701b7;
	public static final int nd_bind_phone_lottery = 0x7f0701bf;
	public static final int nd_bind_phone_number_bind = 0x7f0701bd;
	public static final int nd_bind_phone_number_bind_group_phone_number = 0x7f0701bb;
	public static final int nd_bind_phone_number_gain = 0x7f0701ba;
	/**
	 * Opens the phone-binding block 0x7f0701b2 to 0x7f0701bf. The block also holds nd_lottery_tip,
	 * nd_lottery_exit, nd_server_tel, nd_account and nd_number_gain_text, so a search for the
	 * nd_bind_ prefix finds only part of it.
	 */
	public static final int nd_bind_phone_number_layout = 0x7f0701b2;
	public static final int nd_bind_phone_result = 0x7f0701be;
	public static final int nd_btn_delete = 0x7f0701ab;
	public static final int nd_btn_login = 0x7f0701aa;
	public static final int nd_content = 0x7f070241;
	public static final int nd_control_center = 0x7f07008c;
	public static final int nd_down_tips = 0x7f0701c9;
	public static final int nd_empty = 0x7f070247;
	/**
	 * The problem-type layout, type and problem fields are 0x7f0701cd to 0x7f0701cf; the service
	 * phone, other and time fields come later at 0x7f0701d3 to 0x7f0701d5.
	 */
	public static final int nd_fb_problem = 0x7f0701cf;
	public static final int nd_fb_problem_type = 0x7f0701ce;
	public static final int nd_fb_problem_type_layout = 0x7f0701cd;
	public static final int nd_fb_service_other = 0x7f0701d4;
	public static final int nd_fb_service_phone = 0x7f0701d3;
	public static final int nd_fb_service_time = 0x7f0701d5;
	public static final int nd_feedback = 0x7f0701d7;
	public static final int nd_feedback_faq_list = 0x7f0701cc;
	public static final int nd_feedback_list = 0x7f0701db;
	public static final int nd_feedback_menu_list = 0x7f0701d6;
	public static final int nd_feedback_reply_list = 0x7f0701e5;
	public static final int nd_feedback_submit = 0x7f0701d1;
	/**
	 * The find-password constants take the eight values 0x7f0701ea to 0x7f0701f1, but they are
	 * declared in a different order, with nd_find_password_bind, the highest, first.
	 */
	public static final int nd_find_password_bind = 0x7f0701f1;
	public static final int nd_find_password_bind_edit_account = 0x7f0701ec;
	public static final int nd_find_password_bind_edit_code = 0x7f0701f0;
	public static final int nd_find_password_bind_edit_phone_number = 0x7f0701ed;
	public static final int nd_find_password_gain = 0x7f0701ef;
	public static final int nd_find_password_gain_text = 0x7f0701ee;
	public static final int nd_find_password_layout = 0x7f0701ea;
	public static final int nd_find_password_tips = 0x7f0701eb;
	/**
	 * The goods screen fills 0x7f070208 to 0x7f070224 without a gap. That run also holds
	 * nd_reduce_goods (0x20c), nd_add_goods (0x20e), nd_to_buy (0x213), nd_payprogress (0x21b) and
	 * nd_head_rl (0x21d). nd_goods_count at 0x20d lies between the reduce and add IDs.
	 */
	public static final int nd_goods_action_btn = 0x7f070220;
	public static final int nd_goods_buy_max_txt = 0x7f070219;
	public static final int nd_goods_buy_time_txt = 0x7f070218;
	public static final int nd_goods_content = 0x7f070224;
	public static final int nd_goods_count = 0x7f07020d;
	public static final int nd_goods_count_rl = 0x7f07020b;
	public static final int nd_goods_desc_rl = 0x7f070215;
	public static final int nd_goods_desc_title = 0x7f070214;
	public static final int nd_goods_desc_txt = 0x7f07021a;
	public static final int nd_goods_detail_left_rl = 0x7f070209;
	public static final int nd_goods_detail_right_rl = 0x7f07020f;
	public static final int nd_goods_flag_image = 0x7f07021f;
	public static final int nd_goods_icon = 0x7f07020a;
	public static final int nd_goods_image = 0x7f07021e;
	public static final int nd_goods_item_content_rl = 0x7f070221;
	public static final int nd_goods_listview = 0x7f07021c;
	public static final int nd_goods_name = 0x7f070210;
	public static final int nd_goods_name_txt = 0x7f070222;
	public static final int nd_goods_price_org_txt = 0x7f070211;
	public static final int nd_goods_price_rl = 0x7f070208;
	public static final int nd_goods_price_sale_txt = 0x7f070212;
	public static final int nd_goods_price_txt = 0x7f070223;
	public static final int nd_goods_use_time_txt = 0x7f070217;
	public static final int nd_goods_valid_time_txt = 0x7f070216;
	public static final int nd_goto_login = 0x7f070237;
	public static final int nd_guest_regist = 0x7f07002d;
	public static final int nd_handle = 0x7f070240;
	public static final int nd_head = 0x7f0701e8;
	public static final int nd_head_rl = 0x7f07021d;
	public static final int nd_image1 = 0x7f0701de;
	public static final int nd_image2 = 0x7f0701e0;
	public static final int nd_image3 = 0x7f0701e1;
	public static final int nd_input = 0x7f0701e6;
	public static final int nd_iv_check = 0x7f0701ac;
	public static final int nd_iv_delete = 0x7f0701a8;
	public static final int nd_join = 0x7f0701c1;
	public static final int nd_laster_version = 0x7f0701c6;
	public static final int nd_leaderboard_emptyview = 0x7f070226;
	public static final int nd_leave = 0x7f0701c2;
	public static final int nd_listview = 0x7f070246;
	public static final int nd_login = 0x7f07002e;
	public static final int nd_logo = 0x7f070236;
	public static final int nd_lottery_exit = 0x7f0701b4;
	public static final int nd_lottery_tip = 0x7f0701b3;
	public static final int nd_menu_content = 0x7f0701d8;
	public static final int nd_merchantInfo = 0x7f0701c8;
	public static final int nd_msge = 0x7f0701e9;
	public static final int nd_my_phone = 0x7f0701d0;
	public static final int nd_new_app_desc = 0x7f0701c4;
	public static final int nd_next = 0x7f070243;
	public static final int nd_number_gain_text = 0x7f0701b9;
	public static final int nd_payprogress = 0x7f07021b;
	public static final int nd_pj = 0x7f0701da;
	public static final int nd_pjlayout = 0x7f0701e3;
	public static final int nd_pre = 0x7f070242;
	public static final int nd_problem = 0x7f0701cb;
	/**
	 * The digits do not follow the numbers: nd_radio_1 is 0x7f0701df, nd_radio_2 0x7f0701dd and
	 * nd_radio_3 0x7f0701e2, with nd_image1 to nd_image3 between them. One radio ID therefore
	 * cannot be computed from another by adding an offset.
	 */
	public static final int nd_radio_1 = 0x7f0701df;
	public static final int nd_radio_2 = 0x7f0701dd;
	public static final int nd_radio_3 = 0x7f0701e2;
	public static final int nd_radiogroup = 0x7f0701dc;
	public static final int nd_reduce_goods = 0x7f07020c;
	public static final int nd_reply_layout = 0x7f0701e4;
	public static final int nd_return = 0x7f070245;
	public static final int nd_server_tel = 0x7f0701b5;
	/**
	 * nd_set_password_layout through nd_set_password_confirm take 0x7f070238 to 0x7f07023b in the
	 * order layout, old, new, confirm. They are separate from the nd3_more_password_* fields at
	 * 0x7f07012f to 0x7f070131.
	 */
	public static final int nd_set_password_confirm = 0x7f07023b;
	public static final int nd_set_password_layout = 0x7f070238;
	public static final int nd_set_password_new = 0x7f07023a;
	public static final int nd_set_password_old = 0x7f070239;
	/**
	 * The drawer group runs consecutively from 0x7f07023f to 0x7f070247: slidingdrawer, handle,
	 * content, pre, next, apps, return, listview, empty.
	 */
	public static final int nd_slidingdrawer = 0x7f07023f;
	public static final int nd_submit = 0x7f0701e7;
	public static final int nd_tele = 0x7f0701d2;
	public static final int nd_thridplatform_image = 0x7f07017b;
	public static final int nd_time = 0x7f0701d9;
	public static final int nd_tips = 0x7f07002a;
	public static final int nd_title = 0x7f0701ca;
	public static final int nd_to_buy = 0x7f070213;
	public static final int nd_tv_account = 0x7f0701a9;
	/**
	 * The seven nd_unbind_phone_number_* constants fill 0x7f070248 to 0x7f07024e, and this bind
	 * entry holds the highest value in the class.
	 */
	public static final int nd_unbind_phone_number_bind = 0x7f07024e;
	public static final int nd_unbind_phone_number_bind_edit_code = 0x7f07024d;
	public static final int nd_unbind_phone_number_bind_edit_phone_number = 0x7f07024a;
	public static final int nd_unbind_phone_number_gain = 0x7f07024c;
	public static final int nd_unbind_phone_number_gain_text = 0x7f07024b;
	public static final int nd_unbind_phone_number_layout = 0x7f070248;
	public static final int nd_unbind_phone_number_tips = 0x7f070249;
	public static final int nd_version_size = 0x7f0701c7;
	/**
	 * The 22 constants without a prefix fill the 22 consecutive values 0x7f0701f2 to 0x7f070207;
	 * pv_1 to pv_4 are 0x7f0701fd to 0x7f070200 in name order.
	 */
	public static final int pv_1 = 0x7f0701fd;
	public static final int pv_2 = 0x7f0701fe;
	public static final int pv_3 = 0x7f0701ff;
	public static final int pv_4 = 0x7f070200;
	public static final int rlt_ad = 0x7f0701f9;
	public static final int table_project = 0x7f0701fc;
	public static final int tvImageToast = 0x7f0701f5;
	public static final int tvTextToast = 0x7f0701f6;
	public static final int tvTitleToast = 0x7f0701f3;
	public static final int txt_label = 0x7f070207;
	public static final int txt_main_title = 0x7f070205;
	public static final int txt_sub_title = 0x7f070206;
	public static final int txt_summary = 0x7f0701fb;
	/**
	 * Declared last but holding 0x7f0701f7, in the middle of the unprefixed run. The class ends
	 * after it, so a new ID means another field here with a value none of the others uses.
	 */
	public static final int txt_title = 0x7f0701f7;
}
