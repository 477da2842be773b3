// Stand-in for XPopup (not served): a full-width popup whose layout sits at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected ViewGroup attachContent(View implView) {
        int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
        // This is a plain frame, so the popup can't be dragged down to dismiss, unlike XPopup's
        // BottomPopupView.
        SizeCappedFrame frame = new SizeCappedFrame(getContext(), 0, getMaxHeight());
        frame.addView(implView);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        return frame;
    }
}
