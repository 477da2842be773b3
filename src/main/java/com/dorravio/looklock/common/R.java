package com.dorravio.looklock.common;

/**
 * Resource ids of the common module.
 */
public final class R {
    private R() {
    }
    
    public static final class attr {
        private attr() {}
        public static int ll_aspect_ratio = 0x7f0302ab;
        public static int ll_corner_radius = 0x7f0302ac;
        public static int rlbv_cornerRadius = 0x7f030394;
        public static int rlbv_duration = 0x7f030395;
        public static int rlbv_endColor = 0x7f030396;
        public static int rlbv_highlightColor = 0x7f030397;
        public static int rlbv_segmentRatio = 0x7f030398;
        public static int rlbv_startColor = 0x7f030399;
        public static int rlbv_strokeWidth = 0x7f03039a;
    }
    
    public static final class drawable {
        private drawable() {}
        public static int common_icon_empty = 0x7f070092;
    }
    
    public static final class id {
        private id() {}
        public static int btn_alternative = 0x7f080075;
        public static int btn_negative = 0x7f08008e;
        public static int btn_positive = 0x7f080090;
        public static int iv_icon = 0x7f08015e;
        public static int lottie_view = 0x7f08019a;
        public static int progressBar = 0x7f080213;
        public static int tv_desc = 0x7f0802c5;
        public static int tv_tips = 0x7f0802dd;
        public static int tv_title = 0x7f0802de;
        public static int webView = 0x7f080309;
    }
    
    public static final class layout {
        private layout() {}
        public static int dialog_common_tips = 0x7f0b004f;
        public static int dialog_loading = 0x7f0b0058;
        public static int item_bottom_load_more = 0x7f0b006b;
        public static int item_head_refresh = 0x7f0b006f;
        public static int layout_common_webview = 0x7f0b007a;
        public static int view_empty_layout = 0x7f0b00d5;
    }
    
    public static final class raw {
        private raw() {}
        public static int looklock_loading = 0x7f100001;
    }
    
    public static final class styleable {
        private styleable() {}
        public static int[] RoundedRatioConstraintLayout = new int[]{0x7f0302ab, 0x7f0302ac};
        public static int RoundedRatioConstraintLayout_ll_aspect_ratio = 0;
        public static int RoundedRatioConstraintLayout_ll_corner_radius = 1;
        public static int[] RunningLineBorderView = new int[]{0x7f030394, 0x7f030395, 0x7f030396, 0x7f030397, 0x7f030398, 0x7f030399, 0x7f03039a};
        public static int RunningLineBorderView_rlbv_cornerRadius = 0;
        public static int RunningLineBorderView_rlbv_duration = 1;
        public static int RunningLineBorderView_rlbv_endColor = 2;
        public static int RunningLineBorderView_rlbv_highlightColor = 3;
        public static int RunningLineBorderView_rlbv_segmentRatio = 4;
        public static int RunningLineBorderView_rlbv_startColor = 5;
        public static int RunningLineBorderView_rlbv_strokeWidth = 6;
    }
    
    public static final class xml {
        private xml() {}
        public static int file_paths = 0x7f140000;
    }
}
