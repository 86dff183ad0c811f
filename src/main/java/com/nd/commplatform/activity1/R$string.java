/*
 * Holds a fixed table of named int constants and no logic: each public static final field binds
 * one name to one large positive int, and other code reads them by name. All values lie between
 * 2131361792 and 2131362630. The fields are listed mostly in alphabetical order of their names,
 * not in order of value, so lines next to each other often hold numbers far apart. There is no
 * mutable state and no call order to respect, since nothing here runs.
 */
package com.nd.commplatform.activity1;

/**
 * Only static final int fields live here, so no method needs an instance and nothing reads or
 * changes state. Each field is a constant variable under Java rules: javac copies its number into
 * every class that names it. Editing a value here therefore reaches only callers compiled
 * afterwards, and a caller built against the old number keeps it until rebuilt. Because the fields
 * are constants they can serve as switch case labels, and two fields with the same value in one
 * switch would fail to compile as duplicate labels.
 */
public final class R$string {
	/**
	 * The seven alipay_ fields use exactly the values 2131362624 to 2131362630, one each, the top
	 * of the whole table. The listing is by name, so this first field holds the largest value. By
	 * value the order runs is_checking (624), is_paying (625), confirm_install_hint (626),
	 * confirm_install (627), tip_title (628), not_install (629), then this field (630).
	 */
	public static final int alipay_check_sign_failed = 2131362630;
	/**
	 * This field and the next hold 2131362627 and 2131362626. The similarly named
	 * nd_confirm_install and nd_confirm_install_hint further down hold 2131362604 and 2131362603,
	 * so the prefix selects a different number. Writing one name where the other was meant changes
	 * the value a caller passes.
	 */
	public static final int alipay_confirm_install = 2131362627;
	public static final int alipay_confirm_install_hint = 2131362626;
	public static final int alipay_is_checking = 2131362624;
	public static final int alipay_is_paying = 2131362625;
	public static final int alipay_not_install = 2131362629;
	public static final int alipay_tip_title = 2131362628;
	/**
	 * This value, 2131362015, belongs to a run of numbers spread across the listing:
	 * nd3_use_other_account holds 2131362014, nd3_password_null 2131362016 and
	 * nd3_pay_password_null 2131362017, and none of them sits near this field. Finding a value's
	 * neighbours means searching the numbers, not reading adjacent lines.
	 */
	public static final int nd3_91acount_check = 2131362015;
	public static final int nd3_91dou_recharge = 2131362254;
	/**
	 * Across the fields that begin nd3_account_bind_, each of the 26 values from 2131362065 to
	 * 2131362090 appears exactly once. Sorted by value, the block starts with
	 * nd3_account_bind_title (2065), the two button fields (2066, 2067), this field (2068) and
	 * nd3_account_bind_register (2069). The alphabetical listing scatters that order.
	 */
	public static final int nd3_account_bind_account = 2131362068;
	/**
	 * Within the bind_bind_ fields the values from 2131362079 to 2131362090 go title, button_left,
	 * button_right, tip_account, hint_account, tip_password, hint_password, content_format,
	 * content, already_bind, skip, complete. Each tip field sits one below its hint field, for
	 * example tip_account 2082 and hint_account 2083.
	 */
	public static final int nd3_account_bind_bind_already_bind = 2131362088;
	public static final int nd3_account_bind_bind_button_left = 2131362080;
	public static final int nd3_account_bind_bind_button_right = 2131362081;
	public static final int nd3_account_bind_bind_complete = 2131362090;
	public static final int nd3_account_bind_bind_content = 2131362087;
	public static final int nd3_account_bind_bind_content_format = 2131362086;
	public static final int nd3_account_bind_bind_hint_account = 2131362083;
	public static final int nd3_account_bind_bind_hint_password = 2131362085;
	public static final int nd3_account_bind_bind_skip = 2131362089;
	public static final int nd3_account_bind_bind_tip_account = 2131362082;
	public static final int nd3_account_bind_bind_tip_password = 2131362084;
	public static final int nd3_account_bind_bind_title = 2131362079;
	public static final int nd3_account_bind_button_left = 2131362066;
	public static final int nd3_account_bind_button_right = 2131362067;
	/**
	 * The register_ fields repeat the bind_bind_ pattern nine places lower. register_title 2070
	 * plus 9 gives bind_title 2079, and the same offset holds for both buttons and the tip and
	 * hint fields (tip_account 2073 against 2082). The pattern stops at already_bind, which holds
	 * 2078 here and 2088 in the bind_bind_ fields, a gap of 10.
	 */
	public static final int nd3_account_bind_register = 2131362069;
	public static final int nd3_account_bind_register_agreement = 2131362077;
	public static final int nd3_account_bind_register_already_bind = 2131362078;
	public static final int nd3_account_bind_register_button_left = 2131362071;
	public static final int nd3_account_bind_register_button_right = 2131362072;
	public static final int nd3_account_bind_register_hint_account = 2131362074;
	public static final int nd3_account_bind_register_hint_password = 2131362076;
	public static final int nd3_account_bind_register_tip_account = 2131362073;
	public static final int nd3_account_bind_register_tip_password = 2131362075;
	public static final int nd3_account_bind_register_title = 2131362070;
	public static final int nd3_account_bind_title = 2131362065;
	/**
	 * The nd3_account_login_ fields hold every value from 2131361998 through 2131362013, except
	 * nd3_account_login_tip_forget_password. That field holds 2131362404, about 400 higher, next
	 * to nd3_more_account_secret_set (2131362405). The block's numbers are contiguous only when
	 * that one field is left out, so the name prefix alone does not predict a value range.
	 */
	public static final int nd3_account_login_button_left = 2131362000;
	public static final int nd3_account_login_button_right = 2131362001;
	public static final int nd3_account_login_cancel = 2131362010;
	public static final int nd3_account_login_click_to_find = 2131362011;
	public static final int nd3_account_login_hint_account = 2131362003;
	public static final int nd3_account_login_hint_password = 2131362005;
	public static final int nd3_account_login_no_account = 2131362012;
	public static final int nd3_account_login_no_account_reg = 2131362013;
	public static final int nd3_account_login_tip_account = 2131362002;
	public static final int nd3_account_login_tip_auto_login = 2131362006;
	public static final int nd3_account_login_tip_forget_password = 2131362404;
	public static final int nd3_account_login_tip_other_login = 2131362008;
	public static final int nd3_account_login_tip_other_platform = 2131362009;
	public static final int nd3_account_login_tip_password = 2131362004;
	public static final int nd3_account_login_tip_use_other_login = 2131362007;
	/**
	 * The two title fields hold the lowest values of the login block, 2131361998 and 2131361999,
	 * yet alphabetical order puts them last. They follow directly after
	 * nd3_activity_action_btn_txt_2 (2131361997), which belongs to a different name group.
	 */
	public static final int nd3_account_login_title = 2131361998;
	public static final int nd3_account_login_title_land = 2131361999;
	/**
	 * Values 2131362052 to 2131362064 run without a gap across two name groups. The five
	 * nd3_account_other_login_ fields take 2052 to 2056, and the eight nd3_account_sina_ fields
	 * take 2057 to 2064. The account_bind block then continues from 2065, so 2052 through 2090
	 * form one unbroken run under three prefixes.
	 */
	public static final int nd3_account_other_login_button_left = 2131362053;
	public static final int nd3_account_other_login_button_right = 2131362054;
	public static final int nd3_account_other_login_other_format = 2131362056;
	public static final int nd3_account_other_login_sina = 2131362055;
	public static final int nd3_account_other_login_title = 2131362052;
	/**
	 * Most nd3_account_register_ fields fill 2131362018 to 2131362039 with no gap, 22 values. The
	 * agreement_title and the two agreement_button fields hold 2049 to 2051 instead. The values in
	 * between, 2040 to 2048, belong to nd3_password_check, nd3_nickname_null and the nd3_phone_
	 * fields, so this block is split in two by numbers from other names.
	 */
	public static final int nd3_account_register_agreement = 2131362037;
	public static final int nd3_account_register_agreement_button_left = 2131362050;
	public static final int nd3_account_register_agreement_button_right = 2131362051;
	public static final int nd3_account_register_agreement_law = 2131362038;
	public static final int nd3_account_register_agreement_title = 2131362049;
	public static final int nd3_account_register_button_gain_code = 2131362021;
	public static final int nd3_account_register_button_left = 2131362019;
	public static final int nd3_account_register_button_right = 2131362020;
	/**
	 * This field sits at 2131362022, right after nd3_account_register_button_gain_code at 2021,
	 * while the two plain button fields hold 2019 and 2020. The tip fields and hint fields in this
	 * block do not pair one apart the way the bind fields do: tip_account is 2027, but
	 * hint_account is 2030.
	 */
	public static final int nd3_account_register_button_wait_format = 2131362022;
	public static final int nd3_account_register_hint_account = 2131362030;
	public static final int nd3_account_register_hint_code = 2131362034;
	public static final int nd3_account_register_hint_nickname = 2131362032;
	public static final int nd3_account_register_hint_phone = 2131362033;
	public static final int nd3_account_register_hint_password = 2131362036;
	public static final int nd3_account_register_initial_register = 2131362039;
	public static final int nd3_account_register_phone = 2131362023;
	public static final int nd3_account_register_phone_tip = 2131362024;
	public static final int nd3_account_register_quick = 2131362025;
	public static final int nd3_account_register_quick_tip = 2131362026;
	public static final int nd3_account_register_tip_account = 2131362027;
	public static final int nd3_account_register_tip_code = 2131362029;
	public static final int nd3_account_register_tip_nickname = 2131362031;
	public static final int nd3_account_register_tip_password = 2131362035;
	public static final int nd3_account_register_tip_phone = 2131362028;
	public static final int nd3_account_register_title = 2131362018;
	public static final int nd3_account_sina_button_left = 2131362058;
	public static final int nd3_account_sina_button_right = 2131362059;
	public static final int nd3_account_sina_hint_account = 2131362062;
	public static final int nd3_account_sina_hint_password = 2131362064;
	public static final int nd3_account_sina_tip_account = 2131362061;
	public static final int nd3_account_sina_tip_password = 2131362063;
	public static final int nd3_account_sina_title = 2131362057;
	public static final int nd3_account_sina_title_format = 2131362060;
	/**
	 * nd3_achieve_rank (2131361927) and nd3_ranking (2131361928) differ by one in value but are
	 * far apart in the listing. The run continues with nd3_show_bbs_detail 1929, nd3_show_player
	 * 1930, nd3_invite_friend 1931, nd3_bizarre_friend 1932 and nd3_game 1933, so value order and
	 * name order are unrelated here.
	 */
	public static final int nd3_achieve_rank = 2131361927;
	public static final int nd3_achievement_title = 2131361974;
	public static final int nd3_ack_app_fail = 2131362468;
	/**
	 * The _1 and _2 suffixes hold 2131361996 and 2131361997, and the suffix order matches the
	 * value order. The next value, 1998, is taken by nd3_account_login_title, so no third field in
	 * this series could take 1998.
	 */
	public static final int nd3_activity_action_btn_txt_1 = 2131361996;
	public static final int nd3_activity_action_btn_txt_2 = 2131361997;
	public static final int nd3_activity_dispose = 2131361924;
	/**
	 * The six numbered fields take 2131362302 to 2131362307 in suffix order: _1 is 2302 and _6 is
	 * 2307, so _n equals 2302 plus n minus 1. This holds only because of these particular values;
	 * the table does not keep numbered suffixes in step with values elsewhere, as the nd3_version_
	 * pairs further down show.
	 */
	public static final int nd3_add_friend_default_request_1 = 2131362302;
	public static final int nd3_add_friend_default_request_2 = 2131362303;
	public static final int nd3_add_friend_default_request_3 = 2131362304;
	public static final int nd3_add_friend_default_request_4 = 2131362305;
	public static final int nd3_add_friend_default_request_5 = 2131362306;
	public static final int nd3_add_friend_default_request_6 = 2131362307;
	public static final int nd3_add_success = 2131362332;
	public static final int nd3_addfriend_hint = 2131362301;
	public static final int nd3_advance_search_friend_title = 2131361950;
	/**
	 * nd3_age (2131361964) and nd3_age_unit (2131361951) differ by 13 even though their names sort
	 * together. nd3_age lies between nd3_ta_app_title_1 (1963) and nd3_mood_hint (1965), so the
	 * shared name stem says nothing about which numbers are nearby.
	 */
	public static final int nd3_age = 2131361964;
	public static final int nd3_age_unit = 2131361951;
	public static final int nd3_agree_friend_request = 2131362327;
	public static final int nd3_apksize_tip = 2131362463;
	public static final int nd3_app_download_confirm = 2131362338;
	/**
	 * The three numbered progress fields take 2131362360, 2131362361 and 2131362362 in suffix
	 * order. The next values go to nd3_version_update_download_percent (2363) and
	 * nd3_downapp_finish_instant (2364), both in other name groups.
	 */
	public static final int nd3_app_download_progress_1 = 2131362360;
	public static final int nd3_app_download_progress_2 = 2131362361;
	public static final int nd3_app_download_progress_3 = 2131362362;
	public static final int nd3_app_download_title_tip = 2131362337;
	/**
	 * nd3_app_download_too_big_tip is 2131362340 and its _1 form is 2341, so the suffix adds one
	 * here. They follow nd3_downapp_failure (2339), whose name sorts far away.
	 */
	public static final int nd3_app_download_too_big_tip = 2131362340;
	public static final int nd3_app_download_too_big_tip_1 = 2131362341;
	/**
	 * The nd3_app_feedback_ fields fill 2131362342 to 2131362350, but in value order the two
	 * sub_type fields come first (2342, 2343), then input_hide (2344), input_tip (2345), title
	 * (2346), the service fields (2347 to 2349) and success_tip (2350). Alphabetical order puts
	 * title last among them.
	 */
	public static final int nd3_app_feedback_input_hide = 2131362344;
	public static final int nd3_app_feedback_input_tip = 2131362345;
	public static final int nd3_app_feedback_service_app = 2131362347;
	public static final int nd3_app_feedback_service_app_1 = 2131362348;
	public static final int nd3_app_feedback_service_phone = 2131362349;
	public static final int nd3_app_feedback_sub_type_1 = 2131362342;
	public static final int nd3_app_feedback_sub_type_2 = 2131362343;
	public static final int nd3_app_feedback_success_tip = 2131362350;
	public static final int nd3_app_feedback_title = 2131362346;
	public static final int nd3_app_name = 2131362249;
	public static final int nd3_auto_login_tip = 2131362469;
	public static final int nd3_balance_not_enough_recharge = 2131362450;
	public static final int nd3_balance_not_enough_recharge_title = 2131362449;
	public static final int nd3_banner_title_format = 2131362371;
	/**
	 * nd3_bean91 (2131362439) and nd3_bean91_unit (2440) follow directly after nd_balance_pre
	 * (2438), a field from the nd_ prefix group. The next value, 2441, belongs to
	 * nd3_pay_value_current_balance_format.
	 */
	public static final int nd3_bean91 = 2131362439;
	public static final int nd3_bean91_unit = 2131362440;
	public static final int nd3_beyond_pay_max_count = 2131362456;
	public static final int nd3_beyond_pay_max_money = 2131362455;
	public static final int nd3_beyond_pay_max_stock = 2131362457;
	public static final int nd3_bind_account_timeout_tip = 2131362416;
	public static final int nd3_bind_third_account_tip = 2131362407;
	public static final int nd3_bizarre_friend = 2131361932;
	public static final int nd3_blance_not_enough = 2131362242;
	public static final int nd3_blance_not_enough_desc = 2131362247;
	public static final int nd3_blance_not_enough_desc_1 = 2131362248;
	public static final int nd3_call = 2131362373;
	public static final int nd3_call_phone = 2131362372;
	/**
	 * nd3_activity_dispose is 1924, nd3_delete is 1925 and this field is 1926: three adjacent
	 * values under names that sort far apart. They follow nd3_category_more (1923) and come before
	 * nd3_achieve_rank (1927).
	 */
	public static final int nd3_cancel = 2131361926;
	public static final int nd3_cancel_friend_request = 2131362329;
	public static final int nd3_cancel_share_photo = 2131362401;
	/**
	 * The five nd3_category_ fields take 2131361919 to 2131361923. By value the order is home
	 * (1919), friend (1920), message (1921), game (1922), more (1923), while the alphabetical
	 * listing gives friend, game, home, message, more. Code that walks these in value order must
	 * not assume the listing order.
	 */
	public static final int nd3_category_friend = 2131361920;
	public static final int nd3_category_game = 2131361922;
	public static final int nd3_category_home = 2131361919;
	public static final int nd3_category_message = 2131361921;
	public static final int nd3_category_more = 2131361923;
	/**
	 * nd3_change_account_tis is 2131362465 and nd3_change_account_tis_no_exit is 2131362548, which
	 * lie 83 apart. The longer name's value sits between nd_exit_program (2547) and nd_clear
	 * (2549).
	 */
	public static final int nd3_change_account_tis = 2131362465;
	public static final int nd3_change_account_tis_no_exit = 2131362548;
	public static final int nd3_check_remark = 2131362319;
	public static final int nd3_company = 2131362413;
	public static final int nd3_company_title = 2131362414;
	public static final int nd3_complete = 2131361967;
	/**
	 * nd3_confim_pay (2131362243) and nd3_confrim_pay (2131362534) are two separate fields with
	 * different values. A caller must use the exact name it needs, because each refers to a
	 * different number.
	 */
	public static final int nd3_confim_pay = 2131362243;
	public static final int nd3_confrim_pay = 2131362534;
	public static final int nd3_curren_account = 2131362533;
	public static final int nd3_customer_service = 2131362259;
	/**
	 * nd3_year (2131362376), nd3_month (2377) and nd3_date (2378) are adjacent values in the
	 * reverse of their alphabetical order. nd3_search_input_tips takes 2375 just below, and
	 * nd_goods_list_title takes 2379 just above.
	 */
	public static final int nd3_date = 2131362378;
	public static final int nd3_default_my_emotion = 2131362330;
	public static final int nd3_delete = 2131361925;
	public static final int nd3_delete_friend = 2131362308;
	public static final int nd3_delete_friend_tips = 2131362309;
	public static final int nd3_down_lastversion = 2131362460;
	public static final int nd3_downapp_failure = 2131362339;
	public static final int nd3_downapp_finish_instant = 2131362364;
	public static final int nd3_downapp_install_confirm_title = 2131362365;
	public static final int nd3_edit_mood = 2131361966;
	public static final int nd3_edit_remark = 2131362317;
	public static final int nd3_edit_remark_hint = 2131362318;
	/**
	 * The digits in these names are not derived from the values: nd3_error_code_10000 is
	 * 2131362179 and nd3_error_code_5000 is 2131362162. 10000 sorts before 5000 because the names
	 * are compared character by character, and 1 comes before 5. The same applies to
	 * nd3_more_info_error_code_12000 (2126) and _8000 (2123).
	 */
	public static final int nd3_error_code_10000 = 2131362179;
	public static final int nd3_error_code_5000 = 2131362162;
	/**
	 * The password error fields run oldpsw_empty 2131362158, oldpsw_invalid 2159, newpsw_empty
	 * 2160, newpsw_invalid 2161, then nd3_error_code_5000 at 2162. The nd3_more_no_password_
	 * fields follow at 2163 to 2166, and the nd3_error_no_password_ fields take 2167 to 2169.
	 */
	public static final int nd3_error_newpsw_empty = 2131362160;
	public static final int nd3_error_newpsw_invalid = 2131362161;
	public static final int nd3_error_no_password_code_5000 = 2131362169;
	public static final int nd3_error_no_password_newpsw_invalid = 2131362168;
	public static final int nd3_error_no_password_no_equal = 2131362167;
	public static final int nd3_error_oldpsw_empty = 2131362158;
	public static final int nd3_error_oldpsw_invalid = 2131362159;
	public static final int nd3_error_send_message_content_invalid = 2131362241;
	public static final int nd3_feedback_tel_tip = 2131362403;
	public static final int nd3_friend_count = 2131361934;
	public static final int nd3_friend_main_title = 2131361936;
	public static final int nd3_friend_message_receiver_title = 2131361987;
	public static final int nd3_friend_resources = 2131362313;
	public static final int nd3_friend_resources_ext = 2131362314;
	public static final int nd3_game = 2131361933;
	public static final int nd3_importance_tis = 2131362464;
	public static final int nd3_important_update = 2131362448;
	public static final int nd3_instant = 2131362366;
	public static final int nd3_invite91_desc = 2131362335;
	/**
	 * nd3_invite_91friend (2131362229) and nd3_invite91_desc (2131362335) share most of their
	 * letters but lie 106 apart. The first sits between nd3_remarks (2228) and
	 * nd3_invite_sinafriend (2230).
	 */
	public static final int nd3_invite_91friend = 2131362229;
	public static final int nd3_invite_all = 2131361991;
	public static final int nd3_invite_flag = 2131361989;
	public static final int nd3_invite_flag_1 = 2131361990;
	public static final int nd3_invite_friend = 2131361931;
	/**
	 * These two choice fields hold 2131362459 and 2131362458, so the longer name has the higher
	 * value. They lie directly after nd3_beyond_pay_max_stock (2457) and before
	 * nd3_down_lastversion (2460).
	 */
	public static final int nd3_invite_friend_choice_beyond_max_tip = 2131362459;
	public static final int nd3_invite_friend_choice_tip = 2131362458;
	public static final int nd3_invite_null_tisp = 2131362400;
	public static final int nd3_invite_sina_microblog_friend_title = 2131361992;
	public static final int nd3_invite_sina_tisp = 2131362399;
	public static final int nd3_invite_sinafriend = 2131362230;
	public static final int nd3_invite_success = 2131362467;
	public static final int nd3_invite_thirdplatform_friend = 2131362316;
	public static final int nd3_is_update_now = 2131362461;
	public static final int nd3_list_item_loading = 2131361939;
	public static final int nd3_list_item_loading_fail = 2131361940;
	public static final int nd3_list_view_more_record = 2131361944;
	public static final int nd3_loaddown = 2131362462;
	public static final int nd3_local_album = 2131362127;
	public static final int nd3_may_know_person = 2131361938;
	public static final int nd3_message_refresh = 2131361935;
	public static final int nd3_month = 2131362377;
	public static final int nd3_mood_hint = 2131361965;
	/**
	 * The nd3_more_account_ fields fill every value from 2131362130 to 2131362150, 21 in all,
	 * except nd3_more_account_secret_set, which holds 2131362405. In value order the block starts
	 * with title (2130), the two buttons (2131, 2132) and this field (2133), and ends with
	 * nd3_more_account_bind (2150).
	 */
	public static final int nd3_more_account_account_format = 2131362133;
	public static final int nd3_more_account_autologin = 2131362134;
	public static final int nd3_more_account_bind = 2131362150;
	public static final int nd3_more_account_bind_hasactivity_label = 2131362139;
	public static final int nd3_more_account_bind_label = 2131362140;
	public static final int nd3_more_account_button_left = 2131362131;
	public static final int nd3_more_account_button_right = 2131362132;
	public static final int nd3_more_account_cannot_bind = 2131362147;
	public static final int nd3_more_account_has_bind = 2131362148;
	public static final int nd3_more_account_no_set_password = 2131362136;
	public static final int nd3_more_account_not_bind = 2131362149;
	public static final int nd3_more_account_other_login = 2131362137;
	/**
	 * The plain other_login_account_format field is 2131362145 and its _2 form is 2146, so here
	 * the suffix adds one. The version_ pairs further down go the other way.
	 */
	public static final int nd3_more_account_other_login_account_format = 2131362145;
	public static final int nd3_more_account_other_login_account_format_2 = 2131362146;
	public static final int nd3_more_account_other_login_format = 2131362138;
	public static final int nd3_more_account_password = 2131362135;
	public static final int nd3_more_account_secret_set = 2131362405;
	public static final int nd3_more_account_set_other_login = 2131362141;
	public static final int nd3_more_account_set_other_login_binded = 2131362144;
	public static final int nd3_more_account_set_other_login_sina = 2131362142;
	public static final int nd3_more_account_set_other_login_success = 2131362143;
	public static final int nd3_more_account_title = 2131362130;
	/**
	 * nd3_more_bind_ fields hold 2131362170 and 2171. The nd3_more_permission_ fields hold 2172 to
	 * 2178, but 2175 in the middle goes to nd_more_permission_friend under the nd_ prefix.
	 * Prefixes therefore do not split the values into separate ranges.
	 */
	public static final int nd3_more_bind_check_button_right = 2131362170;
	public static final int nd3_more_bind_other_platform_fail = 2131362171;
	/**
	 * From 2131362186 to 2131362224 the values run records (2186 to 2190), recharges (2191 to
	 * 2201), recharge_detail (2202 to 2208), consumes (2209 to 2215), then consume_detail (2216 to
	 * 2224). The alphabetical listing shows these groups in nearly reverse order, starting with
	 * consume_detail.
	 */
	public static final int nd3_more_consume_detail_button_left = 2131362217;
	public static final int nd3_more_consume_detail_button_right = 2131362218;
	public static final int nd3_more_consume_detail_item_app = 2131362221;
	public static final int nd3_more_consume_detail_item_date = 2131362220;
	public static final int nd3_more_consume_detail_item_money = 2131362224;
	public static final int nd3_more_consume_detail_item_number = 2131362223;
	public static final int nd3_more_consume_detail_item_order = 2131362219;
	public static final int nd3_more_consume_detail_item_product = 2131362222;
	public static final int nd3_more_consume_detail_title = 2131362216;
	public static final int nd3_more_consumes_button_left = 2131362210;
	public static final int nd3_more_consumes_button_right = 2131362211;
	public static final int nd3_more_consumes_item_number = 2131362213;
	public static final int nd3_more_consumes_item_title = 2131362212;
	public static final int nd3_more_consumes_more = 2131362215;
	public static final int nd3_more_consumes_no_consume_tip = 2131362214;
	public static final int nd3_more_consumes_title = 2131362209;
	/**
	 * The nd3_more_info_ fields fill 2131362099 to 2131362126. Each tip field sits one below its
	 * hint field: tip_real_name 2104 and hint_real_name 2105, up to tip_address 2112 and
	 * hint_address 2113. nd3_more_info_photo_add is the exception at 2131362402, while the similar
	 * portrait_add holds 2124.
	 */
	public static final int nd3_more_info_add_portrait = 2131362102;
	public static final int nd3_more_info_button_left = 2131362100;
	public static final int nd3_more_info_button_right = 2131362101;
	public static final int nd3_more_info_edit_portrait = 2131362103;
	public static final int nd3_more_info_error_code_12000 = 2131362126;
	public static final int nd3_more_info_error_code_8000 = 2131362123;
	public static final int nd3_more_info_error_nickname_empty = 2131362120;
	public static final int nd3_more_info_error_realname_empty = 2131362121;
	public static final int nd3_more_info_error_realname_invalid = 2131362122;
	public static final int nd3_more_info_hint_address = 2131362113;
	public static final int nd3_more_info_hint_date = 2131362111;
	public static final int nd3_more_info_hint_nickname = 2131362107;
	public static final int nd3_more_info_hint_real_name = 2131362105;
	public static final int nd3_more_info_hint_sex = 2131362109;
	public static final int nd3_more_info_photo_add = 2131362402;
	public static final int nd3_more_info_portrait_add = 2131362124;
	public static final int nd3_more_info_portrait_cancel = 2131362116;
	public static final int nd3_more_info_portrait_capture = 2131362114;
	public static final int nd3_more_info_portrait_edit = 2131362125;
	public static final int nd3_more_info_portrait_gallery = 2131362115;
	/**
	 * By value the sex fields go male (2131362117), female (2118), secret (2119). The alphabetical
	 * listing puts female first, so a list built in listing order would not match the value order.
	 */
	public static final int nd3_more_info_sex_female = 2131362118;
	public static final int nd3_more_info_sex_male = 2131362117;
	public static final int nd3_more_info_sex_secret = 2131362119;
	public static final int nd3_more_info_tip_address = 2131362112;
	public static final int nd3_more_info_tip_date = 2131362110;
	public static final int nd3_more_info_tip_nickname = 2131362106;
	public static final int nd3_more_info_tip_real_name = 2131362104;
	public static final int nd3_more_info_tip_sex = 2131362108;
	public static final int nd3_more_info_title = 2131362099;
	/**
	 * Most nd3_more_more_ fields take 2131362092 to 2131362098, from title up to logout, but
	 * nd3_more_more_about holds 2131362410. It sits beside nd3_unbind_account_tip (2409) and
	 * nd3_sdkname (2411).
	 */
	public static final int nd3_more_more_about = 2131362410;
	public static final int nd3_more_more_account = 2131362094;
	public static final int nd3_more_more_info = 2131362093;
	public static final int nd3_more_more_logout = 2131362098;
	public static final int nd3_more_more_permission = 2131362095;
	public static final int nd3_more_more_recharge = 2131362096;
	public static final int nd3_more_more_records = 2131362097;
	public static final int nd3_more_more_title = 2131362092;
	public static final int nd3_more_no_password_password = 2131362164;
	public static final int nd3_more_no_password_password_again = 2131362165;
	public static final int nd3_more_no_password_password_content = 2131362166;
	public static final int nd3_more_no_password_title = 2131362163;
	/**
	 * The password fields run title 2131362151, button_left 2152, button_right 2153, tip_old 2154,
	 * hint_old 2155, tip_new 2156, hint_new 2157, and lead straight into nd3_error_oldpsw_empty at
	 * 2158.
	 */
	public static final int nd3_more_password_button_left = 2131362152;
	public static final int nd3_more_password_button_right = 2131362153;
	public static final int nd3_more_password_hint_new = 2131362157;
	public static final int nd3_more_password_hint_old = 2131362155;
	public static final int nd3_more_password_tip_new = 2131362156;
	public static final int nd3_more_password_tip_old = 2131362154;
	public static final int nd3_more_password_title = 2131362151;
	/**
	 * nd3_more_permission_title is 2131362172, and the buttons, check, yes and no fields take 2173
	 * to 2178, skipping 2175. That value belongs to nd_more_permission_friend. The
	 * nd_more_permission_pay_pwd fields continue at 2180 after nd3_error_code_10000 (2179).
	 */
	public static final int nd3_more_permission_button_left = 2131362173;
	public static final int nd3_more_permission_button_right = 2131362174;
	public static final int nd3_more_permission_check = 2131362176;
	public static final int nd3_more_permission_no = 2131362178;
	public static final int nd3_more_permission_title = 2131362172;
	public static final int nd3_more_permission_yes = 2131362177;
	public static final int nd3_more_recharge_detail_button_left = 2131362203;
	public static final int nd3_more_recharge_detail_button_right = 2131362204;
	public static final int nd3_more_recharge_detail_item_date = 2131362206;
	public static final int nd3_more_recharge_detail_item_money = 2131362208;
	public static final int nd3_more_recharge_detail_item_order = 2131362205;
	public static final int nd3_more_recharge_detail_item_type = 2131362207;
	public static final int nd3_more_recharge_detail_title = 2131362202;
	/**
	 * The recharges fields take 2131362191 to 2131362201: title, the two buttons, item_title,
	 * item_number, item_unit, the two month fields, the view_by_format field, no_recharge_tip
	 * (2200) and more (2201). no_recharge_tip sits just below more even though it sorts after it.
	 */
	public static final int nd3_more_recharges_button_left = 2131362192;
	public static final int nd3_more_recharges_button_right = 2131362193;
	public static final int nd3_more_recharges_item_number = 2131362195;
	public static final int nd3_more_recharges_item_title = 2131362194;
	public static final int nd3_more_recharges_item_unit = 2131362196;
	public static final int nd3_more_recharges_month_cancel = 2131362197;
	public static final int nd3_more_recharges_month_complete = 2131362198;
	public static final int nd3_more_recharges_month_records_view_by_format = 2131362199;
	public static final int nd3_more_recharges_more = 2131362201;
	public static final int nd3_more_recharges_no_recharge_tip = 2131362200;
	public static final int nd3_more_recharges_title = 2131362191;
	public static final int nd3_more_records_button_left = 2131362187;
	public static final int nd3_more_records_button_right = 2131362188;
	public static final int nd3_more_records_consumes = 2131362190;
	public static final int nd3_more_records_recharges = 2131362189;
	public static final int nd3_more_records_title = 2131362186;
	/**
	 * Values 2131361973 to 2131361997 form one run spread across many name groups:
	 * nd3_my_friend_title 1973, nd3_achievement_title 1974, nd3_no_achievement_tip 1975, the rank
	 * fields from 1976, the message titles from 1982, the invite flags at 1989 and 1990, and
	 * nd3_activity_action_btn_txt_2 at 1997.
	 */
	public static final int nd3_my_friend_title = 2131361973;
	public static final int nd3_my_message_send = 2131361984;
	public static final int nd3_my_message_title = 2131361982;
	public static final int nd3_my_msge = 2131362233;
	public static final int nd3_neet_91beans = 2131362251;
	public static final int nd3_network_error_content = 2131362326;
	public static final int nd3_network_error_title = 2131362325;
	public static final int nd3_new_message = 2131362240;
	public static final int nd3_new_message_tip = 2131362406;
	/**
	 * The nd3_no_ fields share a prefix but their values scatter from 2131361941
	 * (no_may_known_person_tip) to 2131361995 (no_ta_app_tip). Each one lies beside the field it
	 * belongs with in value order: no_achievement_tip (1975) directly follows
	 * nd3_achievement_title (1974).
	 */
	public static final int nd3_nickname_null = 2131362041;
	public static final int nd3_no_achievement_tip = 2131361975;
	public static final int nd3_no_constrait_tip = 2131361954;
	public static final int nd3_no_fangle_tip = 2131361953;
	public static final int nd3_no_friend_tip = 2131361993;
	public static final int nd3_no_invite_91_friend = 2131361956;
	public static final int nd3_no_invite_sina_friend = 2131361957;
	public static final int nd3_no_leaderboard_tip = 2131361981;
	public static final int nd3_no_may_known_person_tip = 2131361941;
	public static final int nd3_no_message_tip = 2131361959;
	public static final int nd3_no_my_friend = 2131361955;
	public static final int nd3_no_my_message_tip = 2131361985;
	public static final int nd3_no_myfriend_tip = 2131361943;
	public static final int nd3_no_rank_category_tip = 2131361977;
	public static final int nd3_no_rank_current = 2131361952;
	public static final int nd3_no_sys_message_tip = 2131361986;
	public static final int nd3_no_ta_app_tip = 2131361995;
	public static final int nd3_no_ta_friend_tip = 2131361994;
	public static final int nd3_no_user_info_tip = 2131361958;
	public static final int nd3_no_who_play_tip = 2131361942;
	public static final int nd3_normal_search_friend_btn_txt = 2131361960;
	public static final int nd3_normal_search_friend_title = 2131361947;
	public static final int nd3_normal_search_friend_title_1 = 2131361948;
	public static final int nd3_normal_search_friend_title_2 = 2131361949;
	public static final int nd3_notify = 2131362445;
	public static final int nd3_null_account = 2131362322;
	public static final int nd3_null_msg = 2131362236;
	public static final int nd3_null_password = 2131362323;
	public static final int nd3_other_rank_content_fmt = 2131361980;
	public static final int nd3_passw_desc = 2131362257;
	public static final int nd3_password_check = 2131362040;
	public static final int nd3_password_null = 2131362016;
	/**
	 * The nd3_pay_ fields spread from 2131362242 to 2131362535. nd3_pay_after_recharged (2253)
	 * sits between nd3_pay_recharge (2252) and nd3_91dou_recharge (2254), so name order inside one
	 * prefix does not follow value order.
	 */
	public static final int nd3_pay_after_recharged = 2131362253;
	/**
	 * The nd3_pay_button_ fields take 2131362271 to 2131362276, from back to bean_recharge, except
	 * nd3_pay_button_recharge, which holds 2131362442. That value lies between
	 * nd3_pay_value_current_balance_format (2441) and nd3_pay_value_current_balance_virtual_format
	 * (2443).
	 */
	public static final int nd3_pay_button_back = 2131362271;
	public static final int nd3_pay_button_bean_recharge = 2131362276;
	public static final int nd3_pay_button_buy = 2131362272;
	public static final int nd3_pay_button_next = 2131362273;
	public static final int nd3_pay_button_recharge = 2131362442;
	public static final int nd3_pay_button_send = 2131362274;
	public static final int nd3_pay_button_view_consumes = 2131362275;
	public static final int nd3_pay_cancel = 2131362246;
	public static final int nd3_pay_cannot_pay_by_friend = 2131362281;
	/**
	 * The three pay_check fields take 2131362452 to 2454. They follow nd3_request_serial_fail
	 * (2451) and the two balance_not_enough_recharge fields (2449 and 2450), and come before the
	 * three beyond_pay_max fields: money 2455, count 2456, stock 2457.
	 */
	public static final int nd3_pay_check_check_password_fail = 2131362454;
	public static final int nd3_pay_check_set_password = 2131362452;
	public static final int nd3_pay_check_set_password_empty = 2131362453;
	public static final int nd3_pay_fail = 2131362245;
	public static final int nd3_pay_failure_tips = 2131362265;
	public static final int nd3_pay_friend_empty = 2131362298;
	public static final int nd3_pay_hint_pay_for_another = 2131362277;
	public static final int nd3_pay_hint_pay_for_another_fail = 2131362279;
	public static final int nd3_pay_hint_pay_for_another_success = 2131362278;
	/**
	 * Values from 2131362280 to 2131362298 run label_current_balance 2280, cannot_pay_by_friend
	 * 2281, pay_pay_by_friend 2282, label_app 2283 through label_money 2286, then
	 * nd3_pay_value_money_format 2287, label_auto_buy 2288, and on to label_pay_content 2297 and
	 * nd3_pay_friend_empty 2298. A value-format field sits inside the label run.
	 */
	public static final int nd3_pay_label_app = 2131362283;
	public static final int nd3_pay_label_auto_buy = 2131362288;
	public static final int nd3_pay_label_buy_success = 2131362292;
	public static final int nd3_pay_label_check_pay_no_password = 2131362295;
	public static final int nd3_pay_label_check_pay_password = 2131362294;
	public static final int nd3_pay_label_count = 2131362285;
	public static final int nd3_pay_label_current_balance = 2131362280;
	public static final int nd3_pay_label_money = 2131362286;
	public static final int nd3_pay_label_pay_by_friend = 2131362289;
	public static final int nd3_pay_label_pay_content = 2131362297;
	public static final int nd3_pay_label_pay_title = 2131362296;
	public static final int nd3_pay_label_product = 2131362284;
	public static final int nd3_pay_label_service_format = 2131362290;
	public static final int nd3_pay_label_service_format_2 = 2131362291;
	public static final int nd3_pay_label_view_consumes = 2131362293;
	public static final int nd3_pay_pass_exit = 2131362535;
	public static final int nd3_pay_password_null = 2131362017;
	public static final int nd3_pay_pay_by_friend = 2131362282;
	public static final int nd3_pay_product_count = 2131362263;
	public static final int nd3_pay_recharge = 2131362252;
	public static final int nd3_pay_reguid_tips = 2131362264;
	public static final int nd3_pay_success = 2131362244;
	public static final int nd3_pay_timeout_tips = 2131362266;
	/**
	 * The four title fields take 2131362267 to 2270 in the order buy, buy_success,
	 * balance_not_enough, pay_for_another. The alphabetical listing puts balance_not_enough first.
	 * The next value, 2271, is nd3_pay_button_back.
	 */
	public static final int nd3_pay_title_balance_not_enough = 2131362269;
	public static final int nd3_pay_title_buy = 2131362267;
	public static final int nd3_pay_title_buy_success = 2131362268;
	public static final int nd3_pay_title_pay_for_another = 2131362270;
	/**
	 * The current-balance format fields are 2131362444 for the 91 form, 2441 for the plain form
	 * and 2443 for the virtual form. Their value order is plain, then virtual, then 91, with
	 * nd3_pay_button_recharge at 2442 between the plain and virtual forms.
	 */
	public static final int nd3_pay_value_current_balance_91_format = 2131362444;
	public static final int nd3_pay_value_current_balance_format = 2131362441;
	public static final int nd3_pay_value_current_balance_virtual_format = 2131362443;
	public static final int nd3_pay_value_money_format = 2131362287;
	public static final int nd3_person_info = 2131362227;
	public static final int nd3_phone_code_empty = 2131362046;
	public static final int nd3_phone_code_error = 2131362047;
	public static final int nd3_phone_code_timeout = 2131362048;
	public static final int nd3_phone_phone_empty = 2131362042;
	public static final int nd3_phone_phone_invalid = 2131362043;
	public static final int nd3_phone_pwd_empty = 2131362044;
	public static final int nd3_phone_pwd_invalid = 2131362045;
	public static final int nd3_product_name = 2131362250;
	public static final int nd3_products_list = 2131362255;
	public static final int nd3_pz = 2131362128;
	public static final int nd3_rank_category_title = 2131361976;
	public static final int nd3_rank_share_btn_txt = 2131361978;
	public static final int nd3_ranking = 2131361928;
	public static final int nd3_receiver = 2131362237;
	public static final int nd3_receiver_null = 2131362312;
	public static final int nd3_refuse = 2131362334;
	public static final int nd3_refuse_friend_request = 2131362328;
	public static final int nd3_remarks = 2131362228;
	public static final int nd3_request_serial_fail = 2131362451;
	public static final int nd3_restart = 2131362466;
	public static final int nd3_return_str = 2131362129;
	/**
	 * The nd3_sdk_error_ fields hold the lowest values in the table, from 2131361792
	 * (nd3_sdk_error_not_found) to 2131361889 (nd3_sdk_error_third_bind_91acc_exception). The
	 * nd_sdk_error_ fields continue directly from 2131361890, so the two error prefixes meet in
	 * value but are far apart in the listing.
	 */
	public static final int nd3_sdk_error_account_has_exist = 2131361811;
	public static final int nd3_sdk_error_account_invalid = 2131361804;
	public static final int nd3_sdk_error_account_not_exist = 2131361807;
	public static final int nd3_sdk_error_account_password_error = 2131361808;
	public static final int nd3_sdk_error_achive_unexist = 2131361877;
	public static final int nd3_sdk_error_act_unpermisstion_access = 2131361865;
	public static final int nd3_sdk_error_activity_type_invalid = 2131361852;
	public static final int nd3_sdk_error_already_be_your_friend = 2131361848;
	public static final int nd3_sdk_error_app_id_invalid = 2131361851;
	public static final int nd3_sdk_error_app_key_invalid = 2131361800;
	public static final int nd3_sdk_error_app_not_exist = 2131361829;
	public static final int nd3_sdk_error_app_unpass_checked = 2131361864;
	public static final int nd3_sdk_error_arrive_max_friend_num = 2131361850;
	public static final int nd3_sdk_error_balance_not_enough = 2131361836;
	public static final int nd3_sdk_error_binded_91account = 2131361886;
	public static final int nd3_sdk_error_binded_other_91account = 2131361885;
	public static final int nd3_sdk_error_binded_thirdplatform = 2131361884;
	public static final int nd3_sdk_error_can_not_send_msg_to_self = 2131361856;
	/**
	 * nd3_sdk_error_cancel (2131361867) and nd3_sdk_error_cancel_pay (1873) are six apart. Between
	 * them come param_invalid 1868, icon_unexist 1869, modeid_invalid 1870, mode_param_invalid
	 * 1871 and pay_failure 1872.
	 */
	public static final int nd3_sdk_error_cancel = 2131361867;
	public static final int nd3_sdk_error_cancel_pay = 2131361873;
	public static final int nd3_sdk_error_client_app_id_invalid = 2131361798;
	public static final int nd3_sdk_error_client_tag = 2131361857;
	public static final int nd3_sdk_error_content_length_invalid = 2131361854;
	public static final int nd3_sdk_error_custom_tag_arg_not_enough = 2131361860;
	public static final int nd3_sdk_error_custom_tag_arg_not_invalid = 2131361861;
	public static final int nd3_sdk_error_emotion_content_invalid = 2131361823;
	public static final int nd3_sdk_error_emotion_length_too_long = 2131361822;
	public static final int nd3_sdk_error_feedback_id_invalid = 2131361862;
	public static final int nd3_sdk_error_friend_not_exist = 2131361846;
	public static final int nd3_sdk_error_has_not_login = 2131361803;
	public static final int nd3_sdk_error_has_set_phone_num = 2131361817;
	public static final int nd3_sdk_error_icon_not_changed = 2131361830;
	public static final int nd3_sdk_error_icon_unexist = 2131361869;
	public static final int nd3_sdk_error_ignore_upload = 2131361866;
	public static final int nd3_sdk_error_image_data_invalid = 2131361826;
	public static final int nd3_sdk_error_image_size_too_large = 2131361825;
	public static final int nd3_sdk_error_invalid_command_tag = 2131361858;
	public static final int nd3_sdk_error_invalid_content_tag = 2131361859;
	public static final int nd3_sdk_error_leadbroad_list_unexist = 2131361875;
	public static final int nd3_sdk_error_leadbroad_unexist = 2131361874;
	public static final int nd3_sdk_error_login_fail = 2131361806;
	public static final int nd3_sdk_error_miss_third_login_info = 2131361887;
	public static final int nd3_sdk_error_mode_param_invalid = 2131361871;
	public static final int nd3_sdk_error_modeid_invalid = 2131361870;
	public static final int nd3_sdk_error_msg_not_exist = 2131361853;
	/**
	 * nd3_sdk_error_network_error is 2131361799 and nd3_sdk_error_network_fail is 1794. The two
	 * similar names refer to different values, and the sorted listing places them next to each
	 * other even though five values separate them.
	 */
	public static final int nd3_sdk_error_network_error = 2131361799;
	public static final int nd3_sdk_error_network_fail = 2131361794;
	public static final int nd3_sdk_error_new_password_invalid = 2131361814;
	public static final int nd3_sdk_error_nickname_invalid = 2131361813;
	public static final int nd3_sdk_error_no_custom_app_icon = 2131361831;
	public static final int nd3_sdk_error_no_custom_photo = 2131361828;
	public static final int nd3_sdk_error_no_phone_num = 2131361841;
	public static final int nd3_sdk_error_no_sim = 2131361801;
	public static final int nd3_sdk_error_nonfriend = 2131361882;
	public static final int nd3_sdk_error_nonfriend_thirdaccount = 2131361883;
	public static final int nd3_sdk_error_not_allowed_to_be_added = 2131361847;
	public static final int nd3_sdk_error_not_allowed_to_send_msg = 2131361855;
	public static final int nd3_sdk_error_not_found = 2131361792;
	public static final int nd3_sdk_error_note_length_invalid = 2131361849;
	/**
	 * Value order here runs new_password_invalid 2131361814, old_password_invalid 1815,
	 * old_password_error 1816. The alphabetical listing shows old_password_error before
	 * old_password_invalid, the reverse of their values.
	 */
	public static final int nd3_sdk_error_old_password_error = 2131361816;
	public static final int nd3_sdk_error_old_password_invalid = 2131361815;
	public static final int nd3_sdk_error_order_serial_duplicate = 2131361837;
	public static final int nd3_sdk_error_package_invalid = 2131361795;
	public static final int nd3_sdk_error_page_required_not_valid = 2131361838;
	public static final int nd3_sdk_error_param = 2131361797;
	public static final int nd3_sdk_error_param_invalid = 2131361868;
	public static final int nd3_sdk_error_password_invalid = 2131361805;
	public static final int nd3_sdk_error_pay_account_not_actived = 2131361833;
	public static final int nd3_sdk_error_pay_failure = 2131361872;
	public static final int nd3_sdk_error_pay_password_error = 2131361832;
	public static final int nd3_sdk_error_pay_password_not_set = 2131361834;
	public static final int nd3_sdk_error_pay_password_not_verify = 2131361835;
	public static final int nd3_sdk_error_permission_not_enough = 2131361824;
	public static final int nd3_sdk_error_phone_has_registed = 2131361818;
	public static final int nd3_sdk_error_phone_send_repeated = 2131361819;
	public static final int nd3_sdk_error_phone_verify_code_invalid = 2131361820;
	public static final int nd3_sdk_error_photo_not_changed = 2131361827;
	public static final int nd3_sdk_error_recharge_card_number_error = 2131361842;
	public static final int nd3_sdk_error_recharge_card_password_error = 2131361843;
	public static final int nd3_sdk_error_recharge_card_type_not_support = 2131361844;
	public static final int nd3_sdk_error_recharge_money_invalid = 2131361839;
	public static final int nd3_sdk_error_regist_fail = 2131361810;
	public static final int nd3_sdk_error_repeat_share_content = 2131361879;
	public static final int nd3_sdk_error_server_return_error = 2131361802;
	public static final int nd3_sdk_error_sessionid_invalid = 2131361796;
	public static final int nd3_sdk_error_sms_recharge_account_invalid = 2131361840;
	public static final int nd3_sdk_error_substitue_uncurrent_user = 2131361881;
	public static final int nd3_sdk_error_third_bind_91acc_exception = 2131361889;
	public static final int nd3_sdk_error_too_much_account_logined = 2131361863;
	public static final int nd3_sdk_error_too_much_account_registed = 2131361809;
	public static final int nd3_sdk_error_true_name_invalid = 2131361821;
	public static final int nd3_sdk_error_unabled_check_thirdacc_password = 2131361888;
	public static final int nd3_sdk_error_unbind_thirdaccount = 2131361878;
	public static final int nd3_sdk_error_unexist_order = 2131361880;
	public static final int nd3_sdk_error_unknown = 2131361793;
	public static final int nd3_sdk_error_unplay_friend = 2131361876;
	public static final int nd3_sdk_error_user_not_exist = 2131361845;
	public static final int nd3_sdk_error_verify_account_fail = 2131361812;
	/**
	 * nd3_sdkname 2131362411, nd3_version 2412, nd3_company 2413, nd3_company_title 2414, this
	 * field 2415 and nd3_bind_account_timeout_tip 2416 form one run. nd_checkupdate at 2417
	 * continues it under the nd_ prefix.
	 */
	public static final int nd3_sdkcompany = 2131362415;
	public static final int nd3_sdkname = 2131362411;
	public static final int nd3_search_friend_no_data_txt = 2131361961;
	public static final int nd3_search_input_tips = 2131362375;
	public static final int nd3_searchfriend_item2_str = 2131362299;
	public static final int nd3_searchfriend_item3_str = 2131362300;
	public static final int nd3_secret = 2131362331;
	public static final int nd3_self_rank_content_fmt = 2131361979;
	/**
	 * From 2131362234 the values run nd3_send, nd3_send_success, nd3_null_msg, nd3_receiver,
	 * nd3_send_message_sendhint_str (2238), nd_send_message_exceed_len (2239), nd3_new_message
	 * (2240) and nd3_error_send_message_content_invalid (2241). Both prefixes are mixed within one
	 * unbroken run.
	 */
	public static final int nd3_send = 2131362234;
	public static final int nd3_send_message_sendhint_str = 2131362238;
	public static final int nd3_send_sms_failure = 2131362225;
	public static final int nd3_send_sms_success = 2131362226;
	public static final int nd3_send_success = 2131362235;
	/**
	 * nd3_sendmsge (2131362310) and nd3_sendmsge_tisp (2311) start a run that continues through
	 * nd3_receiver_null 2312, the friend_resources fields 2313 and 2314, nd3_view_resources 2315
	 * and on to the remark fields from 2317.
	 */
	public static final int nd3_sendmsge = 2131362310;
	public static final int nd3_sendmsge_tisp = 2131362311;
	public static final int nd3_set_91beans_passw = 2131362256;
	public static final int nd3_share_failure = 2131362321;
	public static final int nd3_share_item_name = 2131362408;
	public static final int nd3_share_my_achieve = 2131362091;
	public static final int nd3_share_success = 2131362320;
	public static final int nd3_share_to = 2131362351;
	public static final int nd3_shopping = 2131362258;
	public static final int nd3_show_bbs_detail = 2131361929;
	public static final int nd3_show_consum_records = 2131362261;
	public static final int nd3_show_player = 2131361930;
	
	/**
	 * nd3_sina is 2131362324, between nd3_null_password (2323) and nd3_network_error_title (2325).
	 * nd3_sina_account (2231) and nd3_sina_password (2232) sit about 90 lower, beside
	 * nd3_invite_sinafriend (2230) and nd3_my_msge (2233).
	 */
	public static final int nd3_sina = 2131362324;
	public static final int nd3_sina_account = 2131362231;
	public static final int nd3_sina_password = 2131362232;
	public static final int nd3_stranger_add_friend = 2131361988;
	public static final int nd3_submit = 2131361969;
	public static final int nd3_submit_success = 2131361968;
	public static final int nd3_success_shopping = 2131362260;
	public static final int nd3_sys_message_title = 2131361983;
	public static final int nd3_ta_activity_title = 2131361970;
	public static final int nd3_ta_activity_title_1 = 2131361971;
	public static final int nd3_ta_app_title = 2131361962;
	public static final int nd3_ta_app_title_1 = 2131361963;
	public static final int nd3_ta_friend_title = 2131361945;
	public static final int nd3_ta_friend_title_1 = 2131361946;
	public static final int nd3_tips = 2131362374;
	public static final int nd3_topbar_ret = 2131361937;
	public static final int nd3_unbind_account_tip = 2131362409;
	public static final int nd3_unmounted_sdcard = 2131362336;
	public static final int nd3_update_now = 2131362447;
	public static final int nd3_update_tip = 2131362446;
	public static final int nd3_use_other_account = 2131362014;
	public static final int nd3_version = 2131362412;
	/**
	 * The download progress field is 2131362369 and its _2 form is 2370, one higher. In the force
	 * and intro pairs below, the _2 form holds the lower value: nd3_version_force_91helper is
	 * 2353, while nd3_version_force_91helper_2 is 2352.
	 */
	public static final int nd3_version_download_progress = 2131362369;
	public static final int nd3_version_download_progress_2 = 2131362370;
	/**
	 * The four pairs take 2131362352 to 2359. Each _2 field is one below its plain partner:
	 * force_91helper 2352 and 2353, force_normal 2354 and 2355, intro_91helper 2356 and 2357,
	 * intro_normal 2358 and 2359. So a suffix does not imply a higher value.
	 */
	public static final int nd3_version_force_91helper = 2131362353;
	public static final int nd3_version_force_91helper_2 = 2131362352;
	public static final int nd3_version_force_normal = 2131362355;
	public static final int nd3_version_force_normal_2 = 2131362354;
	public static final int nd3_version_intro_91helper = 2131362357;
	public static final int nd3_version_intro_91helper_2 = 2131362356;
	public static final int nd3_version_intro_normal = 2131362359;
	public static final int nd3_version_intro_normal_2 = 2131362358;
	/**
	 * The download percent field is 2131362363, while update_loaded (2367) and update_loading
	 * (2368) sit four values higher. Between them come nd3_downapp_finish_instant 2364,
	 * nd3_downapp_install_confirm_title 2365 and nd3_instant 2366.
	 */
	public static final int nd3_version_update_download_percent = 2131362363;
	public static final int nd3_version_update_loaded = 2131362367;
	public static final int nd3_version_update_loading = 2131362368;
	public static final int nd3_view_resources = 2131362315;
	public static final int nd3_wait_check = 2131362333;
	public static final int nd3_who_play_title = 2131361972;
	public static final int nd3_year = 2131362376;
	public static final int nd3_yes = 2131362262;
	/**
	 * From here the nd_ prefix starts, because the name ordering puts the digit 3 before the
	 * underscore. The nd_ values are not kept apart from the nd3_ values: this field, 2131362488,
	 * sits inside the nd_bind_phone_ run from 2470 to 2499.
	 */
	public static final int nd_account_bind_tips = 2131362488;
	public static final int nd_account_manage_title = 2131362553;
	public static final int nd_balance_pre = 2131362438;
	public static final int nd_bankunion_request = 2131362551;
	public static final int nd_bankunion_request_fail = 2131362552;
	public static final int nd_bind_phone_account_tips = 2131362550;
	public static final int nd_bind_phone_desc_title = 2131362473;

	/**
	 * The nd_bind_phone_ fields take values from 2131362470 to 2131362499. Three values in that
	 * stretch go to other names: nd_account_bind_tips 2488, nd_service_phone 2489 and
	 * nd_sms_had_send_tip 2490. The number subgroup runs enter_number_tip 2474 through leave 2484,
	 * and the reason fields take 2485 to 2487.
	 */
	public static final int nd_bind_phone_failure = 2131362491;
	public static final int nd_bind_phone_lottery = 2131362493;
	public static final int nd_bind_phone_number_bind = 2131362478;
	public static final int nd_bind_phone_number_enter_code_tip = 2131362475;
	public static final int nd_bind_phone_number_enter_number_tip = 2131362474;
	public static final int nd_bind_phone_number_error_empty_code = 2131362481;
	public static final int nd_bind_phone_number_error_empty_number = 2131362479;
	public static final int nd_bind_phone_number_error_invalid_number = 2131362480;
	public static final int nd_bind_phone_number_gain_code = 2131362476;
	public static final int nd_bind_phone_number_join = 2131362483;
	public static final int nd_bind_phone_number_leave = 2131362484;
	public static final int nd_bind_phone_number_success = 2131362482;
	public static final int nd_bind_phone_number_wait_format = 2131362477;
	public static final int nd_bind_phone_reason = 2131362485;
	public static final int nd_bind_phone_reason1 = 2131362486;
	public static final int nd_bind_phone_reason2 = 2131362487;

	/**
	 * This field holds 2131362499, the highest value in the nd_bind_phone_ group, yet it is listed
	 * first in its subgroup. nd_bind_phone_result_confirm (2498) appears after the tips fields, so
	 * the listing here is not strictly alphabetical either. Neither position nor name order can be
	 * used to find a value.
	 */
	public static final int nd_bind_phone_result_format_2 = 2131362499;
	public static final int nd_bind_phone_result_success_format = 2131362492;
	public static final int nd_bind_phone_result_tips = 2131362494;
	public static final int nd_bind_phone_result_tips1 = 2131362495;
	public static final int nd_bind_phone_result_tips2 = 2131362496;
	public static final int nd_bind_phone_result_tips3 = 2131362497;
	public static final int nd_bind_phone_result_confirm = 2131362498;
	public static final int nd_bind_phone_title = 2131362470;
	public static final int nd_bind_phone_unactivity_desc = 2131362472;
	public static final int nd_bind_phone_unactivity_tip = 2131362471;
	/**
	 * The nd_btn_ fields take 2131362554 to 2558 in the order back, edit, complete, login, delete,
	 * which differs from their listing order. They follow nd_account_manage_title (2553) and come
	 * before nd_softpromotion_title (2559).
	 */
	public static final int nd_btn_back = 2131362554;
	public static final int nd_btn_complete = 2131362556;
	public static final int nd_btn_delete = 2131362558;
	public static final int nd_btn_edit = 2131362555;
	public static final int nd_btn_login = 2131362557;
	/**
	 * The values 2131362417 to 2131362422 are spread across distant names: nd_checkupdate 2417,
	 * nd_update 2418, nd_curren_version 2419, nd_laster_version 2420, nd_version_size 2421 and
	 * nd_version_update_tips 2422. The last of these appears at the very end of the listing.
	 */
	public static final int nd_checkupdate = 2131362417;
	public static final int nd_clear = 2131362549;
	public static final int nd_confirm_install = 2131362604;
	public static final int nd_confirm_install_hint = 2131362603;
	public static final int nd_curren_version = 2131362419;
	public static final int nd_debug_model = 2131362434;
	public static final int nd_detail = 2131362602;
	public static final int nd_exit_program = 2131362547;
	/**
	 * The nd_feedback_ fields fill 2131362569 to 2131362601, except 2574, which is nd_star. The
	 * order runs title 2569, reply 2570, reply_0 2571, i_fb 2572, choose_problem_type 2573, then
	 * problem 2575, the input fields, the phone and service fields, reply1 to reply8, phoneno1,
	 * faq, my_fb, status0 to status2 and tips0 to tips6.
	 */
	public static final int nd_feedback_choose_problem_type = 2131362573;
	public static final int nd_feedback_faq = 2131362590;
	public static final int nd_feedback_i_fb = 2131362572;
	public static final int nd_feedback_input_count = 2131362577;
	public static final int nd_feedback_input_tip = 2131362576;
	public static final int nd_feedback_my_fb = 2131362591;
	public static final int nd_feedback_phoneno = 2131362578;
	public static final int nd_feedback_phoneno1 = 2131362589;
	public static final int nd_feedback_problem = 2131362575;
	/**
	 * nd_feedback_reply_0 (2131362571) is listed after reply8 because an underscore sorts after
	 * any digit, yet its value is ten below reply1 (2581). The numbered replies reply1 to reply8
	 * take 2581 to 2588 in suffix order.
	 */
	public static final int nd_feedback_reply = 2131362570;
	public static final int nd_feedback_reply1 = 2131362581;
	public static final int nd_feedback_reply2 = 2131362582;
	public static final int nd_feedback_reply3 = 2131362583;
	public static final int nd_feedback_reply4 = 2131362584;
	public static final int nd_feedback_reply5 = 2131362585;
	public static final int nd_feedback_reply6 = 2131362586;
	public static final int nd_feedback_reply7 = 2131362587;
	public static final int nd_feedback_reply8 = 2131362588;
	public static final int nd_feedback_reply_0 = 2131362571;
	public static final int nd_feedback_service_phone = 2131362579;
	public static final int nd_feedback_service_time = 2131362580;
	/**
	 * status0 to status2 take 2131362592 to 2594, and tips0 to tips6 continue from 2595 to 2601,
	 * so tipsN equals 2595 plus N. The run then passes to nd_detail (2602) and the
	 * nd_confirm_install pair.
	 */
	public static final int nd_feedback_status0 = 2131362592;
	public static final int nd_feedback_status1 = 2131362593;
	public static final int nd_feedback_status2 = 2131362594;
	public static final int nd_feedback_tips0 = 2131362595;
	public static final int nd_feedback_tips1 = 2131362596;
	public static final int nd_feedback_tips2 = 2131362597;
	public static final int nd_feedback_tips3 = 2131362598;
	public static final int nd_feedback_tips4 = 2131362599;
	public static final int nd_feedback_tips5 = 2131362600;
	public static final int nd_feedback_tips6 = 2131362601;
	public static final int nd_feedback_title = 2131362569;
	/**
	 * The 19 nd_find_password_ fields take every value from 2131362509 to 2131362527. In value
	 * order they start with tips (2509), no_bind_tips (2510) and title (2511), and end with
	 * reset_success (2526) and botton_tips (2527). The alphabetical listing begins with
	 * botton_tips, the highest.
	 */
	public static final int nd_find_password_botton_tips = 2131362527;
	public static final int nd_find_password_confirm = 2131362518;
	public static final int nd_find_password_enter_account_tip = 2131362512;
	public static final int nd_find_password_enter_code_tip = 2131362514;
	public static final int nd_find_password_enter_number_tip = 2131362513;
	public static final int nd_find_password_error_empty_account = 2131362519;
	public static final int nd_find_password_error_empty_code = 2131362522;
	public static final int nd_find_password_error_empty_number = 2131362520;
	public static final int nd_find_password_error_invalid_code = 2131362523;
	public static final int nd_find_password_error_invalid_number = 2131362521;
	public static final int nd_find_password_error_not_match = 2131362525;
	public static final int nd_find_password_error_timeout_code = 2131362524;
	public static final int nd_find_password_gain_code = 2131362515;
	public static final int nd_find_password_later = 2131362516;
	public static final int nd_find_password_no_bind_tips = 2131362510;
	public static final int nd_find_password_reset_success = 2131362526;
	public static final int nd_find_password_tips = 2131362509;
	public static final int nd_find_password_title = 2131362511;
	public static final int nd_find_password_wait_format = 2131362517;
	/**
	 * The 19 nd_gcsdk_ fields take every value from 2131362605 to 2131362623. The pausepage fields
	 * are lowest (2605, 2606), the exitpage fields come next (2607 to 2611), then the version
	 * fields (2612 to 2615), the download field (2616), the floating_view fields (2617 to 2622)
	 * and web_title (2623).
	 */
	public static final int nd_gcsdk_enter_sdk_gamecenter_download = 2131362616;
	public static final int nd_gcsdk_exitpage_exit_btn = 2131362611;
	public static final int nd_gcsdk_exitpage_exit_title = 2131362608;
	public static final int nd_gcsdk_exitpage_project_btn = 2131362610;
	public static final int nd_gcsdk_exitpage_project_title = 2131362609;
	public static final int nd_gcsdk_exitpage_recently_play = 2131362607;
	public static final int nd_gcsdk_floating_view_feedback = 2131362619;
	public static final int nd_gcsdk_floating_view_forum = 2131362618;
	public static final int nd_gcsdk_floating_view_gamecenter = 2131362620;
	public static final int nd_gcsdk_floating_view_more = 2131362621;
	public static final int nd_gcsdk_floating_view_msg = 2131362617;
	public static final int nd_gcsdk_floating_view_no_login = 2131362622;
	public static final int nd_gcsdk_pausepage_default_text = 2131362606;
	public static final int nd_gcsdk_pausepage_title = 2131362605;
	public static final int nd_gcsdk_version_check_fail_message = 2131362614;
	public static final int nd_gcsdk_version_check_fail_ok = 2131362615;
	public static final int nd_gcsdk_version_check_fail_title = 2131362613;
	public static final int nd_gcsdk_version_update_tips = 2131362612;
	public static final int nd_gcsdk_web_title = 2131362623;
	/**
	 * The 20 nd_goods_ fields take every value from 2131362379 to 2131362398. list_title is lowest
	 * (2379), the desc_panel_title fields take 2387 to 2392 in suffix order, and the count_limit
	 * fields are highest (2397 and 2398).
	 */
	public static final int nd_goods_buy_count_invalid = 2131362382;
	public static final int nd_goods_buy_now = 2131362386;
	public static final int nd_goods_count_limit_fmt = 2131362397;
	public static final int nd_goods_count_limit_min_fmt = 2131362398;
	public static final int nd_goods_desc_buy_limit_fmt = 2131362393;
	public static final int nd_goods_desc_panel_title = 2131362387;
	public static final int nd_goods_desc_panel_title1 = 2131362388;
	public static final int nd_goods_desc_panel_title2 = 2131362389;
	public static final int nd_goods_desc_panel_title3 = 2131362390;
	public static final int nd_goods_desc_panel_title4 = 2131362391;
	public static final int nd_goods_desc_panel_title5 = 2131362392;
	public static final int nd_goods_desc_use_limit_fmt = 2131362394;
	public static final int nd_goods_desc_use_no_limit = 2131362395;
	public static final int nd_goods_desc_valid_limit_fmt = 2131362396;
	public static final int nd_goods_list_title = 2131362379;
	public static final int nd_goods_no_record = 2131362380;
	public static final int nd_goods_price_fmt = 2131362383;
	public static final int nd_goods_price_invalid = 2131362381;
	public static final int nd_goods_price_org = 2131362384;
	public static final int nd_goods_price_sale = 2131362385;
	/**
	 * The guest fields hold 2131362540 to 2542 for the three official tips, then nd_guest_regist
	 * 2543, nd_has_account 2544 and nd_guest_regist_tips 2545. nd_has_account lies between the two
	 * regist fields in value even though it sorts elsewhere.
	 */
	public static final int nd_guest_official_tips = 2131362540;
	public static final int nd_guest_official_tips0 = 2131362541;
	public static final int nd_guest_official_tips1 = 2131362542;
	public static final int nd_guest_regist = 2131362543;
	public static final int nd_guest_regist_tips = 2131362545;
	public static final int nd_has_account = 2131362544;
	public static final int nd_is_new_desc = 2131362436;
	public static final int nd_laster_version = 2131362420;
	/**
	 * The nd_leaderboard_ fields take 2131362423 to 2433. The scope fields run today 2423, week
	 * 2424, all 2425, while the alphabetical listing gives all, today, week. nd_debug_model (2434)
	 * follows, and nd_update_debug_model holds 2437.
	 */
	public static final int nd_leaderboard_all_player = 2131362432;
	public static final int nd_leaderboard_friend_player = 2131362433;
	public static final int nd_leaderboard_other = 2131362428;
	public static final int nd_leaderboard_scope_time_all = 2131362425;
	public static final int nd_leaderboard_scope_time_today = 2131362423;
	public static final int nd_leaderboard_scope_time_week = 2131362424;
	public static final int nd_leaderboard_self = 2131362427;
	public static final int nd_leaderboard_self_fmt = 2131362426;
	public static final int nd_leaderboard_self_fmt1 = 2131362430;
	public static final int nd_leaderboard_self_fmt2 = 2131362431;
	public static final int nd_leaderboard_you = 2131362429;
	/**
	 * nd_more_permission_friend holds 2131362175, inside the run of nd3_more_permission_ values.
	 * The other nd_more_permission_ fields take 2180 to 2185, from pay_pwd through
	 * verify_password_error.
	 */
	public static final int nd_more_permission_friend = 2131362175;
	public static final int nd_more_permission_pay_pwd = 2131362180;
	public static final int nd_more_permission_pay_pwd_content = 2131362182;
	public static final int nd_more_permission_pay_pwd_tip = 2131362181;
	public static final int nd_more_permission_verify_password = 2131362183;
	public static final int nd_more_permission_verify_password_empty = 2131362184;
	public static final int nd_more_permission_verify_password_error = 2131362185;
	public static final int nd_newapp_desc = 2131362435;
	public static final int nd_pay_success_tips = 2131362536;
	/**
	 * The 29 nd_sdk_error_ fields take every value from 2131361890 to 2131361918.
	 * nd_sdk_error_product_cate_invalid is lowest (1890) and nd_sdk_error_uin_token_unvalid
	 * highest (1918). The next value, 1919, is nd3_category_home.
	 */
	public static final int nd_sdk_error_can_not_unbind = 2131361893;
	public static final int nd_sdk_error_contloginbyguest = 2131361914;
	public static final int nd_sdk_error_fee_type_invalid = 2131361891;
	public static final int nd_sdk_error_goods_id_valid = 2131361898;
	public static final int nd_sdk_error_has_bind = 2131361903;
	public static final int nd_sdk_error_info_unexists = 2131361892;
	public static final int nd_sdk_error_lotteryed = 2131361910;
	public static final int nd_sdk_error_mPhoto_too_large = 2131361900;
	public static final int nd_sdk_error_not_match_account = 2131361894;
	public static final int nd_sdk_error_not_verified = 2131361908;
	public static final int nd_sdk_error_phoneno_before = 2131361913;
	public static final int nd_sdk_error_phoneno_inconstistent = 2131361904;
	public static final int nd_sdk_error_phoneno_invalid = 2131361901;
	public static final int nd_sdk_error_product_cate_invalid = 2131361890;
	public static final int nd_sdk_error_rebind = 2131361902;
	public static final int nd_sdk_error_resend = 2131361895;
	public static final int nd_sdk_error_sdk_valid = 2131361899;
	public static final int nd_sdk_error_send_too_more = 2131361911;
	public static final int nd_sdk_error_smscode_error = 2131361905;
	public static final int nd_sdk_error_smscode_expired = 2131361906;
	public static final int nd_sdk_error_time_out = 2131361896;
	public static final int nd_sdk_error_uin_token_unvalid = 2131361918;
	public static final int nd_sdk_error_uin_unvalid = 2131361916;
	public static final int nd_sdk_error_uin_unvalid_account = 2131361917;
	public static final int nd_sdk_error_un_condition = 2131361909;
	public static final int nd_sdk_error_unbind_phone = 2131361907;
	public static final int nd_sdk_error_unneet_official = 2131361915;
	public static final int nd_sdk_error_use_valid = 2131361897;
	public static final int nd_sdk_error_vip_cant_find = 2131361912;
	/**
	 * This value, 2131362239, sits inside the nd3_send run, between nd3_send_message_sendhint_str
	 * (2238) and nd3_new_message (2240), not among the other nd_ fields.
	 */
	public static final int nd_send_message_exceed_len = 2131362239;
	/**
	 * nd_service_phone (2131362489), nd_feedback_service_phone (2579) and
	 * nd3_app_feedback_service_phone (2349) are three separate fields with different values, so
	 * the near-identical names do not share a number.
	 */
	public static final int nd_service_phone = 2131362489;
	/**
	 * The set_password fields run title 2131362528, password 2529, password_hint 2530,
	 * password_again 2531 and submit 2532. nd3_curren_account (2533), nd3_confrim_pay (2534) and
	 * nd3_pay_pass_exit (2535) come next.
	 */
	public static final int nd_set_password_password = 2131362529;
	public static final int nd_set_password_password_again = 2131362531;
	public static final int nd_set_password_password_hint = 2131362530;
	public static final int nd_set_password_submit = 2131362532;
	public static final int nd_set_password_title = 2131362528;
	/**
	 * The three share_concernedmicblog fields take 2131362537 to 2539 in the order tips, plain,
	 * success. They come directly after nd_pay_success_tips (2536) and before the guest fields at
	 * 2540.
	 */
	public static final int nd_share_concernedmicblog = 2131362538;
	public static final int nd_share_concernedmicblog_success = 2131362539;
	public static final int nd_share_concernedmicblog_tips = 2131362537;
	public static final int nd_sms_had_send_tip = 2131362490;
	/**
	 * The ten nd_softpromotion_ fields take every value from 2131362559 to 2131362568. By value
	 * the order is title, download, none, fail, the two download_url fields, download_fail,
	 * download_now, download_start and download_finish.
	 */
	public static final int nd_softpromotion_download = 2131362560;
	public static final int nd_softpromotion_download_fail = 2131362565;
	public static final int nd_softpromotion_download_finish = 2131362568;
	public static final int nd_softpromotion_download_now = 2131362566;
	public static final int nd_softpromotion_download_start = 2131362567;
	public static final int nd_softpromotion_download_url_fail = 2131362564;
	public static final int nd_softpromotion_download_url_start = 2131362563;
	public static final int nd_softpromotion_fail = 2131362562;
	public static final int nd_softpromotion_none = 2131362561;
	public static final int nd_softpromotion_title = 2131362559;
	public static final int nd_star = 2131362574;
	public static final int nd_switch_account = 2131362546;
	/**
	 * The nine nd_unbind_phone_ fields take every value from 2131362500 to 2131362508, starting
	 * with the title (2500) and wait_format (2501). They follow the nd_bind_phone_ run, which ends
	 * at 2499, and come before nd_find_password_tips (2509).
	 */
	public static final int nd_unbind_phone_number_bind = 2131362503;
	public static final int nd_unbind_phone_number_enter_number_tip = 2131362502;
	public static final int nd_unbind_phone_number_error_empty_code = 2131362506;
	public static final int nd_unbind_phone_number_error_empty_number = 2131362504;
	public static final int nd_unbind_phone_number_error_invalid_number = 2131362505;
	public static final int nd_unbind_phone_number_title = 2131362500;
	public static final int nd_unbind_phone_number_wait_format = 2131362501;
	public static final int nd_unbind_phone_result_success_format = 2131362507;
	public static final int nd_unbind_phone_tips = 2131362508;
	public static final int nd_update = 2131362418;
	public static final int nd_update_debug_model = 2131362437;
	public static final int nd_version_size = 2131362421;
	/**
	 * The last field listed holds 2131362422, not a high value. The table's highest value,
	 * 2131362630, is on the first field, which shows again that the listing follows names and not
	 * numbers.
	 */
	public static final int nd_version_update_tips = 2131362422;
}
