package com.dorravio.looklock.account;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int account_bg_pro = 2131165303;

    public static int account_bg_uid = 2131165304;

    public static int ic_tag_pro = 2131165390;

    public static int user_icon_avatar_carma = 2131165572;

    public static int user_icon_edit_info = 2131165573;

    public static int user_icon_edit_nickname = 2131165574;

    public static int user_tool_icon_about = 2131165575;

    public static int user_tool_icon_carma = 2131165576;

    public static int user_tool_icon_feedback = 2131165577;

    public static int user_tool_icon_group = 2131165578;

    public static int user_tool_icon_main_screen = 2131165579;

    public static int user_tool_icon_privacy_policy = 2131165580;

    public static int user_tool_icon_question = 2131165581;

    public static int user_tool_icon_signout = 2131165582;

    public static int user_tool_icon_sync = 2131165583;

    public static int user_tool_icon_vibrator = 2131165584;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_about = 2131230833;

    public static int btn_back = 2131230839;

    public static int btn_camera_direction = 2131230844;

    public static int btn_check_version = 2131230847;

    public static int btn_feedback = 2131230853;

    public static int btn_guide = 2131230858;

    public static int btn_logout = 2131230860;

    public static int btn_negative = 2131230862;

    public static int btn_positive = 2131230864;

    public static int btn_privacy_policy = 2131230865;

    public static int btn_pro_service_agreement = 2131230867;

    public static int btn_sign_out = 2131230875;

    public static int btn_sync_success_vibrator = 2131230878;

    public static int btn_sync_to_my_lock = 2131230879;

    public static int btn_terms_of_service = 2131230880;

    public static int btn_xhs_account = 2131230886;

    public static int et_content = 2131230993;

    public static int iv_avatar = 2131231066;

    public static int iv_edit_nickname = 2131231069;

    public static int iv_logo = 2131231072;

    public static int layout_avatar = 2131231087;

    public static int layout_nickname = 2131231088;

    public static int layout_user_info = 2131231092;

    public static int line_check_version = 2131231098;

    public static int ll_pro = 2131231115;

    public static int ll_uid = 2131231119;

    public static int switch_camera_direction = 2131231357;

    public static int switch_main_screen = 2131231358;

    public static int switch_sync_success_vibrator = 2131231359;

    public static int switch_sync_to_my_lock = 2131231360;

    public static int title_bar = 2131231402;

    public static int tv_icp = 2131231432;

    public static int tv_name = 2131231435;

    public static int tv_nickname = 2131231437;

    public static int tv_nickname_head = 2131231438;

    public static int tv_pro_end_time = 2131231444;

    public static int tv_share_code = 2131231448;

    public static int tv_title = 2131231454;

    public static int tv_version = 2131231457;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_about_us = 2131427373;

    public static int activity_account_main = 2131427374;

    public static int dialog_account_main = 2131427404;

    public static int dialog_edit_account_info = 2131427408;

    public static int dialog_edit_nickname = 2131427409;

    private layout() {
    }
  }
}
