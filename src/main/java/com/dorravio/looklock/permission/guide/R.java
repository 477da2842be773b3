package com.dorravio.looklock.permission.guide;

public final class R {
  private R() {}

  public static final class drawable {
    public static int main_shape_bg_imporyant = 0x7f0700fd;

    public static int main_shape_bg_imporyant1 = 0x7f0700fe;

    public static int oppo_background_step_1 = 0x7f070141;

    public static int oppo_background_step_2 = 0x7f070142;

    public static int permission_guide_caed_bg = 0x7f070143;

    public static int permission_icon_auto_start = 0x7f070144;

    public static int permission_icon_battery = 0x7f070145;

    public static int permission_icon_lock_in_background = 0x7f070146;

    public static int permission_icon_notification = 0x7f070147;

    public static int permission_icon_run_in_background = 0x7f070148;

    public static int permission_icon_seleep = 0x7f070149;

    private drawable() {}
  }

  public static final class id {
    public static int btn_auto_start = 0x7f080076;

    public static int btn_background_locked = 0x7f080078;

    public static int btn_background_operation = 0x7f080079;

    public static int btn_battery_optimization = 0x7f08007a;

    public static int btn_notification = 0x7f08008f;

    public static int btn_setting = 0x7f080099;

    public static int fl_auto_start = 0x7f080127;

    public static int ll_auto_start = 0x7f08017f;

    public static int ll_background_locked = 0x7f080180;

    public static int ll_background_operation = 0x7f080181;

    public static int ll_battery_optimization = 0x7f080182;

    public static int ll_content = 0x7f080184;

    public static int ll_notification = 0x7f080189;

    public static int title_bar = 0x7f0802aa;

    public static int tv_auto_start_tips = 0x7f0802be;

    public static int tv_background_locked_tips = 0x7f0802bf;

    public static int tv_background_operation_tips = 0x7f0802c0;

    private id() {}
  }

  public static final class layout {
    public static int activity_permission_guide = 0x7f0b0037;

    public static int dialog_background_operaction = 0x7f0b004e;

    public static int view_background_operaction_oppo = 0x7f0b00d3;

    private layout() {}
  }
}
