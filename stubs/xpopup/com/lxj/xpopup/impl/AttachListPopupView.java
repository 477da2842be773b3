// Stand-in for XPopup (not served): a small list of texts shown next to the view given to XPopup.Builder.atView(); a tap reports the item and closes the list.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final OnSelectListener listener;

    public AttachListPopupView(@NonNull Context context, String[] data, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected ViewGroup attachContent(View implView) {
        popupInfo.hasShadowBg = false;
        float dp = getResources().getDisplayMetrics().density;
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF2B2B2B : Color.WHITE);
        bg.setCornerRadius(8 * dp);
        list.setBackground(bg);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextSize(15);
            item.setTextColor(dark ? Color.WHITE : 0xFF222222);
            item.setPadding((int) (20 * dp), (int) (12 * dp), (int) (20 * dp), (int) (12 * dp));
            item.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                // Every tap closes the list in this stub, whereas in XPopup the list closes only
                // when the builder's autoDismiss option is on, which it is by default.
                dismiss();
            });
            list.addView(item);
        }
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return list;
    }

    /** Places the list below the anchor (above it when there is no room), shifted by offsetX/offsetY. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View list = getPopupContentView();
        View anchor = popupInfo.atView;
        if (list == null || anchor == null) return;
        int[] self = new int[2], at = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(at);
        int w = list.getMeasuredWidth(), h = list.getMeasuredHeight();
        int ax = at[0] - self[0], ay = at[1] - self[1];
        int x = Math.max(0, Math.min(ax + anchor.getWidth() - w + popupInfo.offsetX, getWidth() - w));
        int y = ay + anchor.getHeight() + popupInfo.offsetY;
        if (y + h > getHeight()) y = Math.max(0, ay - h - popupInfo.offsetY);
        list.layout(x, y, x + w, y + h);
    }
}
