package com.dorravio.looklock.pro;

public final class R {

    private R() { }

    public static final class drawable {
        public static int ic_ali_pay=0x7f0700ae;
        public static int ic_wechat_pay=0x7f0700d4;
        public static int pro_bottom_gradient_bg=0x7f07014a;
        public static int pro_ic_close=0x7f07014b;
        public static int pro_ic_icon_head=0x7f07014c;
        public static int pro_ic_item_chat=0x7f07014d;
        public static int pro_ic_item_check=0x7f07014e;
        public static int pro_ic_item_document=0x7f07014f;
        public static int pro_ic_item_fire=0x7f070150;
        public static int pro_ic_item_notice=0x7f070151;
        public static int pro_item_bg=0x7f070152;
        public static int pro_main_bg=0x7f070153;
        public static int pro_price_item_bg=0x7f070154;
        public static int pro_price_item_bg_selected=0x7f070155;
        public static int pro_price_item_bg_selector=0x7f070156;

        private drawable() { }
    }

    public static final class id {
        public static int bottom_area=0x7f08006e;
        public static int btn_confirm=0x7f080081;
        public static int btn_negative=0x7f08008e;
        public static int btn_positive=0x7f080090;
        public static int et_content=0x7f080111;
        public static int iv_close=0x7f08015c;
        public static int rb_alipay=0x7f080219;
        public static int rb_wechat_pay=0x7f08021c;
        public static int rg_payment_method=0x7f080225;
        public static int rv_price_options=0x7f080233;
        public static int scroll_view=0x7f08023f;
        public static int title_bar=0x7f0802aa;
        public static int tv_member_service=0x7f0802ca;
        public static int tv_option_desc=0x7f0802cf;
        public static int tv_option_title=0x7f0802d0;
        public static int tv_price=0x7f0802d3;
        public static int tv_redemption_code=0x7f0802d5;
        public static int tv_title=0x7f0802de;

        private id() { }
    }

    public static final class layout {
        public static int activity_pro=0x7f0b0038;
        public static int dialog_redeem_code=0x7f0b0059;
        public static int item_price_option=0x7f0b0072;
        public static int layout_pro_function=0x7f0b007c;

        private layout() { }
    }
}
