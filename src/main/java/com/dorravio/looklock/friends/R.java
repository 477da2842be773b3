package com.dorravio.looklock.friends;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int friend_shape_pro_bg = 2131165346;
        public static int friend_share_platform_area_bg = 2131165353;
        public static int friend_friend_add = 2131165342;
        public static int friend_icon_share = 2131165344;
        public static int friend_icon_item_delete = 2131165343;
        public static int main_item_checked = 2131165432;
        public static int friend_shape_btn_send = 2131165345;

        private drawable() {
        }

    }


    public static final class color {
        public static int item_checked_icon_color = 2131034232;

        private color() {
        }

    }

    public static final class layout {
        public static int activity_firend_list = 2131427376;
        public static int dialog_firend_list = 2131427410;
        public static int dialog_input_friend_code = 2131427414;
        public static int item_friend_list = 2131427436;
        public static int item_friend_list_header = 2131427438;
        public static int item_friend_list_footer = 2131427437;
        public static int item_select_friend = 2131427443;
        public static int dialog_friend_apply_success = 2131427412;
        public static int item_share_platform = 2131427444;
        public static int dialog_friend_share = 2131427413;
        public static int dialog_request_add_friend = 2131427418;
        public static int dialog_slelect_friend = 2131427420;
        public static int dialog_apply_friend = 2131427405;

        private layout() {
        }

    }

    public static final class raw {
        public static int lottie_hello = 2131755011;
        public static int lottie_add_friend_success = 2131755010;

        private raw() {
        }

    }


    public static final class id {
        public static int title_bar = 2131231402;
        public static int tv_title = 2131231454;
        public static int rv_friend_list = 2131231281;
        public static int btn_friend_add = 2131230855;
        public static int srl_refresh = 2131231338;
        public static int btn_bottom_add = 2131230843;
        public static int iv_user_avatar = 2131231074;
        public static int tv_nickname = 2131231437;
        public static int iv_back = 2131231067;
        public static int btn_friend_all = 2131230856;
        public static int btn_friend_part = 2131230857;
        public static int iv_avatar = 2131231066;
        public static int tv_user_name = 2131231456;
        public static int ll_more = 2131231111;
        public static int btn_ignore = 2131230859;
        public static int btn_agree = 2131230836;
        public static int rb_state = 2131231259;
        public static int tv_desc = 2131231429;
        public static int btn_pro = 2131230866;
        public static int layout_user_info = 2131231092;
        public static int btn_negative = 2131230862;
        public static int tv_platform = 2131231442;
        public static int recyclerView = 2131231262;
        public static int btn_send = 2131230872;
        public static int et_content = 2131230993;
        public static int ll_content = 2131231108;
        public static int btn_positive = 2131230864;
        public static int lottie_anim = 2131231128;

        private id() {
        }

    }

}
