package com.dorravio.looklock.lockscreen;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int history_icon_refresh = 2131165356;
        public static int main_arrow_right_white = 2131165414;
        public static int main_bg_image_preview_action_bar = 2131165415;
        public static int main_bg_image_preview_bottom_info = 2131165416;
        public static int main_button_carma_flip = 2131165417;
        public static int main_button_edit = 2131165418;
        public static int main_button_edit_cancel = 2131165419;
        public static int main_button_send = 2131165420;
        public static int main_button_send_locked = 2131165421;
        public static int main_button_shutter = 2131165422;
        public static int main_button_wallpaper = 2131165423;
        public static int main_carma_button = 2131165424;
        public static int main_flashlight_button = 2131165425;
        public static int main_friend_button = 2131165426;
        public static int main_icon_add_firend = 2131165427;
        public static int main_icon_down = 2131165428;
        public static int main_icon_history = 2131165429;
        public static int main_icon_menu_close = 2131165430;
        public static int main_icon_top = 2131165431;
        public static int main_shape_bg_history_list_myself = 2131165433;
        public static int main_shape_bg_history_list_new = 2131165434;
        public static int main_shape_bg_history_list_time = 2131165435;
        public static int main_shape_bg_history_list_user = 2131165436;
        public static int main_shape_btn_add_friend = 2131165439;
        public static int main_shape_btn_open_permissions = 2131165440;
        public static int main_shape_pro_bg = 2131165441;
        public static int main_shape_red_dot = 2131165442;
        public static int main_shape_refresh_bg = 2131165443;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_account_center = 2131230834;
        public static int btn_add_friend = 2131230835;
        public static int btn_camera_switch = 2131230845;
        public static int btn_cancel = 2131230846;
        public static int btn_edit = 2131230851;
        public static int btn_friend = 2131230854;
        public static int btn_more = 2131230861;
        public static int btn_negative = 2131230862;
        public static int btn_positive = 2131230864;
        public static int btn_refresh = 2131230869;
        public static int btn_request_permissions = 2131230870;
        public static int btn_select_friend = 2131230871;
        public static int btn_send = 2131230872;
        public static int btn_shutter = 2131230874;
        public static int btn_single_friend_close = 2131230876;
        public static int btn_skip_this = 2131230877;
        public static int btn_wallpaper = 2131230884;
        public static int buttons_area = 2131230890;
        public static int buttons_carma = 2131230891;
        public static int buttons_preview = 2131230892;
        public static int camera_container = 2131230893;
        public static int camera_permissions_tips = 2131230894;
        public static int ctl_camera_root = 2131230937;
        public static int ctl_history = 2131230938;
        public static int ctl_image = 2131230939;
        public static int ctl_preview_parent = 2131230940;
        public static int history_icon = 2131231035;
        public static int history_text = 2131231036;
        public static int iv_avatar = 2131231066;
        public static int iv_back = 2131231067;
        public static int iv_image = 2131231071;
        public static int iv_single_friend_avatar = 2131231073;
        public static int iv_user_avatar = 2131231074;
        public static int ll_content = 2131231108;
        public static int ll_multi_friend = 2131231112;
        public static int ll_sender_info = 2131231116;
        public static int ll_single_friend = 2131231117;
        public static int lottie_anim = 2131231128;
        public static int mask_preview = 2131231133;
        public static int photo_view = 2131231242;
        public static int preview_view = 2131231250;
        public static int rv_history = 2131231282;
        public static int select_user_avatars = 2131231308;
        public static int sending_marquee = 2131231311;
        public static int title_bar = 2131231402;
        public static int tv_app_name = 2131231421;
        public static int tv_desc = 2131231429;
        public static int tv_new = 2131231436;
        public static int tv_select_friend_text = 2131231447;
        public static int tv_single_friend_name = 2131231449;
        public static int tv_time = 2131231452;
        public static int tv_title = 2131231454;
        public static int tv_user = 2131231455;
        public static int tv_user_name = 2131231456;
        public static int ucrop_view = 2131231461;
        public static int view_pager = 2131231485;
        public static int view_red_dot = 2131231486;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_image_preview = 2131427377;
        public static int activity_lock_screen_home = 2131427379;
        public static int dialog_first_send_success = 2131427411;
        public static int dialog_setting_guide = 2131427419;
        public static int dialog_sync_wallpaper_local = 2131427421;
        public static int fragment_lock_screen_history = 2131427428;
        public static int fragment_lock_screen_home = 2131427429;
        public static int item_image_preview = 2131427440;
        public static int item_lock_screen_history = 2131427441;
        public static int item_to_pro_buy = 2131427445;
        public static int item_user_avatar = 2131427446;
        public static int layout_buttons_carma = 2131427447;
        public static int layout_buttons_edit = 2131427448;
        public static int layout_camera_permissions_tips = 2131427449;
        public static int layout_lock_mask_preview = 2131427451;
        public static int view_camera_controller = 2131427540;

        private layout() {
        }
    }
}
