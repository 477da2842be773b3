/*
 * A dialog anchored to the bottom of the screen that places a caller-supplied view in a full-width
 * slot 300dp high and closes on a tap outside.
 */
package com.dorravio.imageeditor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorravio.imageeditor.R;
import com.dorravio.looklock.common.utils.DpExtensionsKt;

import androidx.annotation.NonNull;

/**
 * 底部弹出弹框
 */

public class StickerImageDialog extends Dialog {

    public View stickerView;

    public StickerImageDialog(@NonNull Context context, View stickerView) {
        this(context);
        // Only this constructor sets stickerView; the other two leave it null.
        this.stickerView = stickerView;
    }

    public StickerImageDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public StickerImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_layout);
        Window win = this.getWindow();
        if (win != null) {
            // A view can have only one parent, so the supplied view must not already be attached
            // elsewhere when onCreate adds it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpExtensionsKt.getDp(300));
            LinearLayout rootView = findViewById(R.id.root_view);
            rootView.addView(stickerView, layoutParams);
            // 设置显示在底部
            win.setGravity(Gravity.BOTTOM);
            // Full width, with the height wrapped to the content, so the 300dp slot decides the
            // height.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setCanceledOnTouchOutside(true);
    }
}
