package com.dorravio.looklock.resource;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_in_from_bottom = 2130772016;
        public static int slide_in_from_top = 2130772017;
        public static int slide_out_to_bottom = 2130772018;
        public static int slide_out_to_top = 2130772019;
        public static int stay_in_place = 2130772020;

        private anim() {
        }
    }

    public static final class color {
        public static int common_background = 2131034167;
        public static int common_btn_text_color = 2131034168;
        public static int primary = 2131034887;
        public static int text_info = 2131034908;
        public static int text_main_body = 2131034909;

        private color() {
        }
    }

    public static final class drawable {
        public static int common_bottom_dialog_area_bg = 2131165320;
        public static int common_bottom_dialog_top_bar = 2131165321;
        public static int common_btn_negative_round = 2131165322;
        public static int common_btn_primary_round = 2131165323;
        public static int common_btn_primary_round_enable = 2131165324;
        public static int common_btn_primary_round_unenable = 2131165325;
        public static int common_dialog_center_area_bg = 2131165326;
        public static int common_edit_text_bg = 2131165327;
        public static int common_function_area_bg = 2131165328;
        public static int common_function_area_bg_1b1b1b = 2131165329;
        public static int common_radio = 2131165331;
        public static int common_radio_checked = 2131165332;
        public static int common_radio_unchecked = 2131165333;
        public static int ic_action_back = 2131165357;
        public static int ic_arrow_right = 2131165360;
        public static int ic_arrow_right_small = 2131165361;
        public static int ic_defaul_avatar = 2131165370;
        public static int ic_icon_pro = 2131165372;
        public static int ic_menu_more = 2131165378;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623945;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int keep = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static int about_us_check_version = 2131820571;
        public static int about_us_title = 2131820572;
        public static int account_avatar_upload_failed = 2131820573;
        public static int account_delete_account = 2131820574;
        public static int account_delete_important_tip = 2131820575;
        public static int account_delete_warning = 2131820576;
        public static int account_edit_nickname = 2131820577;
        public static int account_edit_profile = 2131820578;
        public static int account_feedback = 2131820579;
        public static int account_keep_camera_direction = 2131820580;
        public static int account_logout = 2131820581;
        public static int account_logout_confirm = 2131820582;
        public static int account_main_title = 2131820583;
        public static int account_nickname = 2131820584;
        public static int account_nickname_input_required = 2131820585;
        public static int account_official_account = 2131820586;
        public static int account_privacy_policy = 2131820587;
        public static int account_pro_end_time = 2131820588;
        public static int account_set_homescreen = 2131820589;
        public static int account_sync_lockscreen = 2131820590;
        public static int account_sync_lockscreen_tip = 2131820591;
        public static int account_sync_success_vibrator = 2131820592;
        public static int account_terms_service = 2131820593;
        public static int account_uid_copyed = 2131820594;
        public static int app_name = 2131820596;
        public static int common_Tips = 2131820622;
        public static int common_add = 2131820623;
        public static int common_agree = 2131820624;
        public static int common_agree_continue = 2131820625;
        public static int common_button_cancel = 2131820626;
        public static int common_button_finished = 2131820627;
        public static int common_cancel = 2131820628;
        public static int common_completed = 2131820629;
        public static int common_confirm = 2131820630;
        public static int common_continue = 2131820631;
        public static int common_description = 2131820632;
        public static int common_disagree = 2131820633;
        public static int common_finished = 2131820634;
        public static int common_go_check = 2131820635;
        public static int common_go_settings = 2131820636;
        public static int common_ignore = 2131820637;
        public static int common_immediately = 2131820638;
        public static int common_know = 2131820639;
        public static int common_later = 2131820640;
        public static int common_name = 2131820641;
        public static int common_new = 2131820642;
        public static int common_no = 2131820643;
        public static int common_not_finished = 2131820644;
        public static int common_or = 2131820645;
        public static int common_quick_settings = 2131820646;
        public static int common_send_request = 2131820647;
        public static int common_title = 2131820648;
        public static int common_yes = 2131820649;
        public static int dialog_all_friends_visible = 2131820653;
        public static int dialog_background_lock_title = 2131820654;
        public static int dialog_first_send_success_desc = 2131820655;
        public static int dialog_first_send_success_title = 2131820656;
        public static int dialog_select_visibility = 2131820657;
        public static int dialog_set_wallpaper_confirm = 2131820658;
        public static int dialog_some_friends_visible = 2131820659;
        public static int empty_friends_list = 2131820661;
        public static int empty_history_list = 2131820662;
        public static int error_activity_viewbinding_type = 2131820664;
        public static int error_camera_failed = 2131820665;
        public static int error_image_save_failed = 2131820667;
        public static int error_image_upload_failed = 2131820668;
        public static int error_sse_connection_failed = 2131820669;
        public static int error_unknown = 2131820670;
        public static int error_view_not_measured = 2131820671;
        public static int error_viewbinding_type = 2131820672;
        public static int foreground_service_channel_name = 2131820676;
        public static int foreground_service_desc = 2131820677;
        public static int foreground_service_title = 2131820678;
        public static int friend_add_new = 2131820679;
        public static int friend_add_success = 2131820680;
        public static int friend_add_title = 2131820681;
        public static int friend_apply_agree = 2131820682;
        public static int friend_apply_desc_permission = 2131820683;
        public static int friend_apply_desc_request = 2131820684;
        public static int friend_apply_desc_send = 2131820685;
        public static int friend_apply_go_settings = 2131820686;
        public static int friend_apply_ignore = 2131820687;
        public static int friend_apply_later = 2131820688;
        public static int friend_apply_send_now = 2131820689;
        public static int friend_apply_title = 2131820690;
        public static int friend_apply_title_added = 2131820691;
        public static int friend_apply_title_request = 2131820692;
        public static int friend_code_input_required = 2131820693;
        public static int friend_delete_confirm = 2131820694;
        public static int friend_delete_warning = 2131820695;
        public static int friend_dialog_add = 2131820696;
        public static int friend_dialog_add_wait = 2131820697;
        public static int friend_dialog_my_friends = 2131820698;
        public static int friend_dialog_share_title = 2131820699;
        public static int friend_input_code_hint = 2131820700;
        public static int friend_invite_copied = 2131820701;
        public static int friend_invite_copy_failed = 2131820702;
        public static int friend_invite_message = 2131820703;
        public static int friend_invite_share_content = 2131820704;
        public static int friend_invite_share_link = 2131820705;
        public static int friend_list_title = 2131820706;
        public static int friend_password_clipboard_label = 2131820707;
        public static int friend_request_applied = 2131820708;
        public static int friend_request_apply = 2131820709;
        public static int friend_request_sent = 2131820710;
        public static int friend_send = 2131820711;
        public static int friend_share_content = 2131820712;
        public static int friend_share_title = 2131820713;
        public static int image_editor_add_text_hint = 2131820748;
        public static int image_editor_cancel = 2131820749;
        public static int image_editor_done = 2131820750;
        public static int launcher_privacy_clickable_title = 2131820754;
        public static int launcher_privacy_notice = 2131820755;
        public static int launcher_terms_clickable_title = 2131820756;
        public static int launcher_welcome_title = 2131820757;
        public static int lockscreen_add_friend = 2131820758;
        public static int lockscreen_camera_permission_open = 2131820759;
        public static int lockscreen_camera_permission_tip = 2131820760;
        public static int lockscreen_history = 2131820761;
        public static int lockscreen_image_crop_failed = 2131820762;
        public static int lockscreen_image_download_failed = 2131820763;
        public static int lockscreen_mask_preview = 2131820764;
        public static int lockscreen_select_friends = 2131820765;
        public static int lockscreen_send_all_friends = 2131820766;
        public static int lockscreen_send_friends = 2131820767;
        public static int lockscreen_send_to = 2131820768;
        public static int lockscreen_send_to_all = 2131820769;
        public static int lockscreen_set_wallpaper = 2131820770;
        public static int lockscreen_set_wallpaper_confirm = 2131820771;
        public static int lockscreen_sync_wallpaper_always = 2131820772;
        public static int lockscreen_sync_wallpaper_confirm = 2131820773;
        public static int lockscreen_wallpaper_download_failed = 2131820774;
        public static int lockscreen_wallpaper_set_success = 2131820775;
        public static int lockscreen_welcome = 2131820776;
        public static int lockscreen_welcome_desc = 2131820777;
        public static int login_app_title = 2131820778;
        public static int login_email_address_hint = 2131820779;
        public static int login_email_button = 2131820780;
        public static int login_email_hint = 2131820781;
        public static int login_failed_retry = 2131820782;
        public static int login_password_forget = 2131820783;
        public static int login_password_hint = 2131820784;
        public static int login_password_input_hint = 2131820785;
        public static int login_password_requirement = 2131820786;
        public static int login_password_requirement_clickable = 2131820787;
        public static int login_password_requirement_highlight = 2131820788;
        public static int login_privacy_bracket_title = 2131820789;
        public static int login_privacy_simple_title = 2131820790;
        public static int login_reset_password_desc = 2131820791;
        public static int login_reset_password_success = 2131820792;
        public static int login_subtitle = 2131820793;
        public static int login_terms_agreement = 2131820794;
        public static int login_terms_agreement_email = 2131820795;
        public static int login_terms_agreement_simple = 2131820796;
        public static int login_terms_bracket_title = 2131820797;
        public static int login_terms_read_agree = 2131820798;
        public static int login_terms_read_agree_detail = 2131820799;
        public static int login_terms_read_detail = 2131820800;
        public static int login_terms_simple_title = 2131820801;
        public static int main_add_friend = 2131820874;
        public static int main_login = 2131820875;
        public static int main_profile = 2131820876;
        public static int menu_delete = 2131820899;
        public static int menu_download = 2131820900;
        public static int menu_report = 2131820901;
        public static int network_exception = 2131820965;
        public static int notification_channel_desc = 2131820967;
        public static int notification_channel_name = 2131820968;
        public static int notification_content = 2131820969;
        public static int notification_sse_error_desc = 2131820970;
        public static int notification_sse_error_title = 2131820971;
        public static int notification_status_template = 2131820972;
        public static int notification_title = 2131820973;
        public static int permission_auto_start_confirm = 2131820983;
        public static int permission_auto_start_desc = 2131820984;
        public static int permission_auto_start_title = 2131820985;
        public static int permission_background_desc = 2131820986;
        public static int permission_background_lock_confirm = 2131820987;
        public static int permission_background_lock_desc = 2131820988;
        public static int permission_background_lock_dialog_title = 2131820989;
        public static int permission_background_lock_title = 2131820990;
        public static int permission_background_operation_confirm = 2131820991;
        public static int permission_background_operation_desc = 2131820992;
        public static int permission_background_operation_title = 2131820993;
        public static int permission_background_title = 2131820994;
        public static int permission_button_completed = 2131820995;
        public static int permission_button_completed_status = 2131820996;
        public static int permission_button_help = 2131820997;
        public static int permission_button_know = 2131820998;
        public static int permission_button_no = 2131820999;
        public static int permission_default_autostart_guide = 2131821000;
        public static int permission_default_background_lock_guide = 2131821001;
        public static int permission_default_battery_guide = 2131821002;
        public static int permission_guide_desc = 2131821003;
        public static int permission_guide_title = 2131821004;
        public static int permission_huawei_autostart_guide = 2131821005;
        public static int permission_huawei_battery_guide = 2131821006;
        public static int permission_important = 2131821007;
        public static int permission_night_close_warning = 2131821008;
        public static int permission_notification_desc = 2131821009;
        public static int permission_notification_title = 2131821010;
        public static int permission_oppo_autostart_guide = 2131821011;
        public static int permission_oppo_battery_guide = 2131821012;
        public static int permission_oppo_step1 = 2131821013;
        public static int permission_oppo_step2 = 2131821014;
        public static int permission_samsung_background_lock_guide = 2131821015;
        public static int permission_samsung_battery_guide = 2131821016;
        public static int permission_sleep_desc = 2131821017;
        public static int permission_sleep_title = 2131821018;
        public static int permission_very_important = 2131821019;
        public static int permission_vivo_autostart_guide = 2131821020;
        public static int permission_vivo_battery_guide = 2131821021;
        public static int permission_xiaomi_autostart_guide = 2131821022;
        public static int permission_xiaomi_background_lock_guide = 2131821023;
        public static int permission_xiaomi_battery_guide = 2131821024;
        public static int pro_alipay = 2131821025;
        public static int pro_confirm_button = 2131821026;
        public static int pro_feature_exclusive_notification = 2131821027;
        public static int pro_feature_exclusive_notification_desc = 2131821028;
        public static int pro_feature_history_save = 2131821029;
        public static int pro_feature_history_save_desc = 2131821030;
        public static int pro_feature_multi_select = 2131821031;
        public static int pro_feature_multi_select_desc = 2131821032;
        public static int pro_feature_unlimited_friends = 2131821033;
        public static int pro_feature_unlimited_friends_desc = 2131821034;
        public static int pro_feature_unlimited_send = 2131821035;
        public static int pro_feature_unlimited_send_desc = 2131821036;
        public static int pro_member_service_agreement = 2131821037;
        public static int pro_order_create_failed = 2131821038;
        public static int pro_other_agreements = 2131821039;
        public static int pro_payment_method = 2131821040;
        public static int pro_payment_success = 2131821041;
        public static int pro_privacy_policy = 2131821042;
        public static int pro_purchase_success_title = 2131821043;
        public static int pro_redeem_code_confirm = 2131821044;
        public static int pro_redeem_code_empty_error = 2131821045;
        public static int pro_redeem_code_hint = 2131821046;
        public static int pro_redeem_code_success = 2131821047;
        public static int pro_redeem_code_title = 2131821048;
        public static int pro_redeem_success_title = 2131821049;
        public static int pro_redemption_code = 2131821050;
        public static int pro_restore_purchase = 2131821051;
        public static int pro_terms_service = 2131821052;
        public static int pro_upgrade_more_history = 2131821053;
        public static int pro_upgrade_multi_send_prompt = 2131821054;
        public static int pro_upgrade_subtitle = 2131821055;
        public static int pro_upgrade_success_content = 2131821056;
        public static int pro_upgrade_title = 2131821057;
        public static int pro_wechat_pay = 2131821058;
        public static int push_channel_desc = 2131821062;
        public static int push_channel_name = 2131821063;
        public static int push_message_desc = 2131821064;
        public static int push_message_title = 2131821065;
        public static int push_test_payload = 2131821066;
        public static int share_auth_failed = 2131821074;
        public static int share_content_template = 2131821075;
        public static int share_instagram_not_installed = 2131821076;
        public static int share_line_not_installed = 2131821077;
        public static int share_messenger_not_installed = 2131821078;
        public static int share_no_app_found = 2131821079;
        public static int share_platform_copy = 2131821080;
        public static int share_platform_instagram = 2131821081;
        public static int share_platform_line = 2131821082;
        public static int share_platform_messenger = 2131821083;
        public static int share_platform_other = 2131821084;
        public static int share_platform_other_intl = 2131821085;
        public static int share_platform_qq = 2131821086;
        public static int share_platform_wechat = 2131821087;
        public static int share_send_friend_invite = 2131821088;
        public static int share_uninstall_app = 2131821089;
        public static int share_unknown_error = 2131821090;
        public static int share_unsupported_platform = 2131821091;
        public static int share_unsupported_type = 2131821092;
        public static int sse_check_connection = 2131821097;
        public static int sse_daemon_check = 2131821098;
        public static int sse_daemon_checking = 2131821099;
        public static int sse_daemon_reconnect = 2131821100;
        public static int sse_daemon_start = 2131821101;
        public static int sse_daemon_stop = 2131821102;
        public static int sse_disconnect = 2131821103;
        public static int sse_privacy_not_agreed = 2131821104;
        public static int sse_service_status_template = 2131821105;
        public static int sse_start_connection = 2131821106;
        public static int sse_start_daemon = 2131821107;
        public static int sse_stop_daemon = 2131821108;
        public static int sse_user_not_login = 2131821109;
        public static int time_just_now = 2131821115;
        public static int toast_download_success = 2131821116;
        public static int toast_image_crop_failed = 2131821117;
        public static int toast_image_download_failed = 2131821118;
        public static int toast_report_success = 2131821119;
        public static int toast_sign_in_expired = 2131821120;
        public static int toast_wallpaper_download_failed = 2131821121;
        public static int toast_wallpaper_set_success = 2131821122;
        public static int web_title_privacy = 2131821162;
        public static int web_title_terms = 2131821163;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_Dark = 2131886092;
        public static int AppTheme_UCrop = 2131886093;
        public static int actionBarBackStyle = 2131887227;
        public static int actionBarStyle = 2131887228;
        public static int actionBarTitleStyle = 2131887229;
        public static int circleCornerStyle = 2131887230;
        public static int commonButtonStyle = 2131887231;
        public static int shape16CornerStyle = 2131887232;
        public static int shapeCornerStyle = 2131887233;
        public static int shapeCornerStyle_dp10 = 2131887234;

        private style() {
        }
    }
}
