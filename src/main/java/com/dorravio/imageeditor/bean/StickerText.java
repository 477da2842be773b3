package com.dorravio.imageeditor.bean;

import android.text.TextUtils;

/**
 * 文字贴纸：文字、颜色、是否带背景
 */
public class StickerText {

    private final String text;
    private final int color;
    private final boolean backgroundEnabled;

    public StickerText(String text, int color, boolean backgroundEnabled) {
        this.text = text;
        this.color = color;
        this.backgroundEnabled = backgroundEnabled;
    }

    public StickerText(String text, int color) {
        this(text, color, false);
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
