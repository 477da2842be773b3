// Stand-in for uCrop (the served 2.2.0 does not fit the calls): builds the intent for UCropActivity and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = PREFIX + ".CropAspectRatio";
    /**
     * These result keys are declared but this stub has no readers for them, whereas uCrop also
     * offers getOutputImageWidth, getOutputImageHeight and getOutputCropAspectRatio.
     */
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = PREFIX + ".ImageHeight";
    public static final String EXTRA_ERROR = PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + ".MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, UCropActivity.class).putExtras(extras);
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /** The result arrives in the fragment's onActivityResult. */
    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /**
     * A null result gives null in this stub, unlike uCrop, whose getOutput and getError read the
     * extra straight from the intent and so throw on null.
     */
    public static Uri getOutput(Intent result) {
        return result == null ? null : result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Look of UCropActivity. */
    public static class Options {
        static final String TOOLBAR_COLOR = PREFIX + ".ToolbarColor";
        static final String STATUS_BAR_COLOR = PREFIX + ".StatusBarColor";
        static final String TOOLBAR_WIDGET_COLOR = PREFIX + ".ToolbarWidgetColor";
        static final String ROOT_BACKGROUND_COLOR = PREFIX + ".RootBackgroundColor";
        static final String CIRCLE_DIMMED_LAYER = PREFIX + ".CircleDimmedLayer";
        static final String TOOLBAR_TITLE = PREFIX + ".ToolbarTitle";
        static final String HIDE_BOTTOM_CONTROLS = PREFIX + ".HideBottomControls";

        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() { return bundle; }

        public void setToolbarColor(int color) { bundle.putInt(TOOLBAR_COLOR, color); }

        public void setStatusBarColor(int color) { bundle.putInt(STATUS_BAR_COLOR, color); }

        public void setToolbarWidgetColor(int color) { bundle.putInt(TOOLBAR_WIDGET_COLOR, color); }

        public void setRootViewBackgroundColor(int color) { bundle.putInt(ROOT_BACKGROUND_COLOR, color); }

        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean(CIRCLE_DIMMED_LAYER, circle); }

        public void setToolbarTitle(String title) { bundle.putString(TOOLBAR_TITLE, title); }

        /** Kept for the caller: this activity has no bottom controls. */
        public void setHideBottomControls(boolean hide) { bundle.putBoolean(HIDE_BOTTOM_CONTROLS, hide); }
    }
}
