package com.dorravio.looklock.login;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_third_email = 2131165391;

    public static int ic_third_qq = 2131165392;

    public static int ic_third_wechat = 2131165393;

    public static int ic_thred_line_left = 2131165394;

    public static int ic_thred_line_right = 2131165395;

    public static int login_bg_common = 2131165398;

    public static int login_bg_edit = 2131165399;

    public static int login_bg_third_platform = 2131165400;

    public static int login_bg_top = 2131165401;

    public static int login_top_bg = 2131165402;

    private drawable() {}
  }

  public static final class id {
    public static int action_title_bar = 2131230799;

    public static int bottom_area = 2131230830;

    public static int btn_continue = 2131230850;

    public static int btn_email = 2131230852;

    public static int btn_negative = 2131230862;

    public static int btn_positive = 2131230864;

    public static int btn_qq = 2131230868;

    public static int btn_wechat = 2131230885;

    public static int cb_agree = 2131230899;

    public static int et_email = 2131230994;

    public static int et_password = 2131230996;

    public static int line_third = 2131231099;

    public static int ll_bottom = 2131231107;

    public static int ll_content = 2131231108;

    public static int ll_email_container = 2131231109;

    public static int ll_input_tips = 2131231110;

    public static int ll_password_container = 2131231114;

    public static int ll_third_login = 2131231118;

    public static int top_image = 2131231409;

    public static int tv_app_desc = 2131231420;

    public static int tv_desc = 2131231429;

    public static int tv_forget_password = 2131231431;

    public static int tv_input_tips = 2131231433;

    public static int tv_terms = 2131231450;

    public static int tv_title = 2131231454;

    private id() {}
  }

  public static final class layout {
    public static int activity_login = 2131427380;

    public static int activity_login_email = 2131427381;

    public static int dialog_terms_tips = 2131427422;

    private layout() {}
  }
}
