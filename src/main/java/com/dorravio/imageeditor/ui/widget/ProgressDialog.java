/*
 * A spinner dialog with optional text. It ignores every key press and cannot be closed by touch or
 * cancel, so only dismiss closes it. bindLifecycle registers it as an observer of a
 * LifecycleOwner: the owner's ON_DESTROY calls onStop, which dismisses it, and the dismiss
 * listener then removes the observer again.
 */
package com.dorravio.imageeditor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorravio.imageeditor.R;
import com.dorravio.imageeditor.util.Utils;

import androidx.annotation.NonNull;

/**
 * 进度弹窗
 */

public class ProgressDialog extends Dialog implements LifecycleObserver {

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.ProgressDialog);
        // Empty text selects the compact layout without a background.
        initView(context, "");
    }

    public ProgressDialog(@NonNull Context context, String text) {
        super(context, R.style.ProgressDialog);
        initView(context, text);
    }

    /**
     * Returning true marks every key, including back, as handled, so none of them reaches the
     * dialog.
     */
    public static boolean consumeKeyEvent(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // 消耗掉任意的按键事件
        return true;
    }

    public ProgressDialog bindLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        // 存储弹框周期监听者，在合适的时候解绑
        lifecycleOwner.getLifecycle().addObserver(this);
        // Replaces any dismiss listener set earlier; the lambda holds the owner so the observer
        // can be removed from it.
        setOnDismissListener(dialog -> unbindLifecycle(lifecycleOwner, dialog));
        return this;
    }

    public void initView(Context context, String text) {
        // 禁止返回键
        DialogInterface.OnKeyListener keyListener = (dialogInterface, keyCode, event) -> consumeKeyEvent(dialogInterface, keyCode, event);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog_view, null);
        ProgressBar progressBar = dialogView.findViewById(R.id.refreshing);
        TextView textView = dialogView.findViewById(R.id.text);
        // 初始化文字
        if (!text.equals("")) {
            textView.setPadding(Utils.dpToPx(context, 8F), 0, 0, 0);
            dialogView.setBackgroundResource(R.drawable.white_rectangle);
        } else {
            dialogView.setBackground(null);
            ViewGroup.LayoutParams progressParams = progressBar.getLayoutParams();
            progressParams.height = Utils.dpToPx(context, 32F);
            progressParams.width = Utils.dpToPx(context, 32F);
            progressBar.setLayoutParams(progressParams);
        }
        textView.setText(text);
        setContentView(dialogView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(keyListener);
        // Builds the dialog window now, so it is ready before show is called.
        create();
    }

    public final void unbindLifecycle(LifecycleOwner lifecycleOwner, DialogInterface dialog) {
        // 移除弹框周期监听者
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    /**
     * Despite its name, this runs on the bound owner's ON_DESTROY event.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        dismiss();
    }
}
