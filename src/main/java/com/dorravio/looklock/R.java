package com.dorravio.looklock;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background_tint = 0x7f05006c;

    public static int ic_launcher_foreground_tint = 0x7f05006d;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher = 0x7f0700be;

    public static int ic_splash = 0x7f0700cd;

    private drawable() {}
  }

  public static final class id {
    public static int btn_add_friend = 0x7f080073;

    public static int btn_negative = 0x7f08008e;

    public static int btn_positive = 0x7f080090;

    public static int btn_user_center = 0x7f0800a3;

    public static int button = 0x7f0800a8;

    public static int ll_content = 0x7f080184;

    public static int textView = 0x7f080297;

    public static int tv_desc = 0x7f0802c5;

    public static int tv_title = 0x7f0802de;

    private id() {}
  }

  public static final class layout {
    public static int activity_launcher = 0x7f0b0032;

    public static int activity_main = 0x7f0b0036;

    public static int dialog_launch_tips = 0x7f0b0057;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0009;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f110034;

    public static int default_web_client_id = 0x7f11006c;

    public static int gcm_defaultSenderId = 0x7f1100aa;

    public static int google_api_key = 0x7f1100ab;

    public static int google_app_id = 0x7f1100ac;

    public static int google_crash_reporting_api_key = 0x7f1100ad;

    public static int google_storage_bucket = 0x7f1100ae;

    public static int project_id = 0x7f1101ff;

    private string() {}
  }

  public static final class style {
    public static int Theme_AppSplashScreen = 0x7f12023a;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config = 0x7f140001;

    private xml() {}
  }
}
