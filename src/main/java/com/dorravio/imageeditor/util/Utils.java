package com.dorravio.imageeditor.util;

import android.content.Context;
import android.util.TypedValue;

public final class Utils {
    private Utils() {
    }

    /**
     * dp to pixels with the context's display density, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
