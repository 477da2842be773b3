package com.dorravio.looklock.web;

public final class R {
  private R() {}

  public static final class id {
    public static int btn_back = 2131230839;

    public static int tv_action_bar_title = 2131231498;

    public static int webView = 2131231497;

    private id() {}
  }

  public static final class layout {
    public static int activity_web = 2131427542;

    private layout() {}
  }
}
