/*
 * A full-screen dialog for typing a sticker's text, choosing its color from a ColorGroup and
 * toggling a filled background. A caller may set a StickerText before showing; onStart loads it
 * once and clears it. Without one, the dialog starts empty with the group's checked color and
 * opens the keyboard. Color changes and the toggle both go through updateBackground, which swaps
 * text and fill colors. Done passes a new StickerText to the listener when the text is not empty,
 * then dismisses.
 */
package com.dorravio.imageeditor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorravio.imageeditor.R;
import com.dorravio.imageeditor.bean.StickerText;
import com.dorravio.imageeditor.util.Utils;

/**
 * 文本编辑弹窗
 */

public class TextEditDialog extends Dialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * May be null; confirm then dismisses without reporting.
     */
    public final OnTextConfirmListener listener;
    /**
     * Set to null in onStart, so it applies to a single showing.
     */
    public StickerText pendingText;
    public EditText textInput;
    public ColorGroup colorGroup;
    /**
     * The chosen color; with the background on, it fills the box instead of coloring the text.
     */
    public int textColor;
    public View backgroundToggle;

    public TextEditDialog(Context context, OnTextConfirmListener listener) {
        super(context, R.style.TextEditDialog);
        // The layout is set here, but the view fields are only looked up in onCreate, so methods
        // that use them need the dialog created first.
        setContentView(R.layout.edit_text_dialog);
        this.listener = listener;
        Window window = getWindow();
        // 宽高占满
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void updateBackground(boolean checked) {
        // Relies on the GradientDrawable installed in onCreate; a background of another type makes
        // this cast throw.
        GradientDrawable gradientDrawable = (GradientDrawable) textInput.getBackground();
        if (checked) {
            // Text is black on a white fill and white on any other fill.
            boolean isWhite = textColor == Color.WHITE;
            textInput.setTextColor(isWhite ? Color.BLACK : Color.WHITE);
            gradientDrawable.setColor(textColor);
        } else {
            textInput.setTextColor(textColor);
            gradientDrawable.setColor(Color.TRANSPARENT);
        }
    }

    public final void confirm() {
        String text = textInput.getText().toString();
        if (!TextUtils.isEmpty(text) && listener != null) {
            // The toggle's selected state is the background flag; changeColor is always passed as
            // true here.
            listener.onTextConfirmed(new StickerText(text, textColor, backgroundToggle.isSelected()), true);
        }
        dismiss();
    }

    public void resetPendingText() {
        // Preloads empty white text, so the next onStart takes the pending branch and does not
        // call showKeyboard.
        setPendingText(new StickerText(null, Color.WHITE));
    }

    public void setPendingText(StickerText text) {
        this.pendingText = text;
    }

    public final void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            textInput.requestFocus();
            inputMethodManager.showSoftInput(textInput, 0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps the current background state and reapplies it with the new color.
        textColor = colorGroup.getCheckColor();
        updateBackground(backgroundToggle.isSelected());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_done) {
            confirm();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.enable_bg_btn) {
            // The toggle view's own selected flag stores whether the background is on.
            boolean newSelectedState = !v.isSelected();
            v.setSelected(newSelectedState);
            updateBackground(newSelectedState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorGroup = findViewById(R.id.cg_colors);
        colorGroup.setOnCheckedChangeListener(this);
        textInput = findViewById(R.id.et_text);
        backgroundToggle = findViewById(R.id.enable_bg_btn);
        textInput.requestFocus();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
        backgroundToggle.setOnClickListener(this);

        // 初始化编辑框背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(Utils.dpToPx(getContext(), 10));
        textInput.setBackground(gradientDrawable);
        // A touch anywhere on the root reopens the keyboard.
        findViewById(R.id.root_dialog).setOnTouchListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingText != null) {
            textInput.setText(pendingText.getText());
            // Takes the pending color, not the group's current one; the group is synced to it
            // afterwards.
            textColor = pendingText.getColor();
            // 光标移到结尾
            if (!pendingText.isEmpty()) textInput.setSelection(textInput.length());
            backgroundToggle.setSelected(pendingText.isBackgroundEnabled());
            updateBackground(pendingText.isBackgroundEnabled());
            pendingText = null;
        } else {
            textInput.setText("");
            // With nothing pending, keeps the group's checked color, or white if none is checked.
            textColor = colorGroup.getCheckColor();
            backgroundToggle.setSelected(false);
            updateBackground(false);
            showKeyboard();
        }
        // 选中当前文字颜色（开启背景时文字颜色并非所选颜色）
        colorGroup.setCheckColor(textColor);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        showKeyboard();
        // Returning false lets the touch continue to normal handling.
        return false;
    }

    public interface OnTextConfirmListener {
        /**
         * Called from confirm with the finished text, its color and the background flag.
         */
        void onTextConfirmed(StickerText text, boolean changeColor);
    }
}
