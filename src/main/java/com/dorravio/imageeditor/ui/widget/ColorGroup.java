/*
 * A RadioGroup over ColorRadio children that is read and set by color value instead of by view id.
 */
package com.dorravio.imageeditor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 操作子控件颜色的容器RadioGroup
 */

public class ColorGroup extends RadioGroup {

    public ColorGroup(Context context) {
        super(context);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取选中的子控件的颜色
     */
    public int getCheckColor() {
        ColorRadio radio = this.findViewById(getCheckedRadioButtonId());
        // With nothing checked the id is -1, no view is found, and white is returned.
        return radio == null ? Color.WHITE : radio.getColor();
    }

    /**
     * 设置选中的子控件的颜色
     *
     * @param color 颜色值
     */
    public void setCheckColor(int color) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child must be a ColorRadio or this cast throws; only the first child with a
            // matching color is checked, and no match leaves the selection as it was.
            ColorRadio radio = (ColorRadio) getChildAt(i);
            if (radio.getColor() == color) {
                radio.setChecked(true);
                return;
            }
        }
    }
}
