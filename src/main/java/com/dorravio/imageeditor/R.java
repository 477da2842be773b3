package com.dorravio.imageeditor;

/**
 * Hand-written R of the picture editor; ids pinned in res/values/public.xml (one id space with the
 * app's other R classes).
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static int image_color = 0x7f0303a8;
        public static int image_stroke_color = 0x7f0303a9;

        private attr() {
        }
    }

    public static final class drawable {
        public static int white_rectangle = 0x7f0701a8;

        private drawable() {
        }
    }

    public static final class id {
        public static int cg_colors = 0x7f080340;
        public static int enable_bg_btn = 0x7f080341;
        public static int et_text = 0x7f080342;
        public static int refreshing = 0x7f080343;
        public static int root_dialog = 0x7f080344;
        public static int root_view = 0x7f080345;
        public static int text = 0x7f080346;
        public static int tv_cancel = 0x7f080347;
        public static int tv_done = 0x7f080348;

        private id() {
        }
    }

    public static final class layout {
        public static int edit_text_dialog = 0x7f0b00e8;
        public static int progress_dialog_view = 0x7f0b00e9;
        public static int sticker_layout = 0x7f0b00ea;

        private layout() {
        }
    }

    public static final class string {
        public static int image_editor_add_text_hint = 0x7f1100cc;
        public static int image_editor_cancel = 0x7f1100cd;
        public static int image_editor_done = 0x7f1100ce;
        public static int image_editor_saving = 0x7f110290;
        public static int image_editor_sticker = 0x7f110291;
        public static int image_editor_text = 0x7f110292;

        private string() {
        }
    }

    public static final class style {
        public static int BottomDialog = 0x7f120498;
        public static int ProgressDialog = 0x7f120499;
        public static int TextEditDialog = 0x7f12049a;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorRadio = new int[]{0x7f0303a8, 0x7f0303a9};
        public static int ColorRadio_image_color = 0;
        public static int ColorRadio_image_stroke_color = 1;

        private styleable() {
        }
    }
}
