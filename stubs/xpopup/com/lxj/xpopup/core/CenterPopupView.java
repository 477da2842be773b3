// Stand-in for XPopup (not served): a popup whose layout sits in the middle of the screen (80% of the screen width unless getPopupWidth() says otherwise).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected ViewGroup attachContent(View implView) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = getPopupWidth() > 0 ? getPopupWidth() : (int) (screenWidth * 0.8f);
        if (getMaxWidth() > 0) width = Math.min(width, getMaxWidth());
        int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
        SizeCappedFrame frame = new SizeCappedFrame(getContext(), 0, getMaxHeight());
        frame.addView(implView);
        addView(frame, new LayoutParams(width, height, Gravity.CENTER));
        return frame;
    }
}
