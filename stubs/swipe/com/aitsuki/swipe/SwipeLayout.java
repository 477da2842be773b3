// Stand-in for aitsuki SwipeMenuRecyclerView (not served): a row whose content slides sideways to show the menu behind it.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Children with a horizontal layout_gravity (start/end/left/right) are menus; the first other
 * child is the content. Dragging the content left shows the end menu, right shows the start menu.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private View content, startMenu, endMenu;
    private float downX, downY, downTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (g == Gravity.LEFT) startMenu = child;
            else if (g == Gravity.RIGHT) endMenu = child;
            else if (content == null) content = child;
        }
        if (content != null) content.bringToFront();
        showMenus(0);
    }

    public boolean isMenuOpen() { return content != null && content.getTranslationX() != 0; }

    public void openEndMenu(boolean animate) { moveTo(endMenu == null ? 0 : -endMenu.getWidth(), animate); }

    public void openStartMenu(boolean animate) { moveTo(startMenu == null ? 0 : startMenu.getWidth(), animate); }

    public void closeMenu(boolean animate) { moveTo(0, animate); }

    private void moveTo(float x, boolean animate) {
        if (content == null) return;
        content.animate().cancel();
        showMenus(x == 0 ? content.getTranslationX() : x);
        if (animate) {
            content.animate().translationX(x).setDuration(200).withEndAction(() -> showMenus(x)).start();
        } else {
            content.setTranslationX(x);
            showMenus(x);
        }
    }

    private void showMenus(float x) {
        if (startMenu != null) startMenu.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
        if (endMenu != null) endMenu.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
    }

    private float clamp(float x) {
        float min = endMenu == null ? 0 : -endMenu.getWidth();
        float max = startMenu == null ? 0 : startMenu.getWidth();
        return Math.max(min, Math.min(max, x));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTranslation = content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = clamp(downTranslation + ev.getX() - downX);
                content.setTranslationX(x);
                showMenus(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settle open when dragged past half of the menu, else closed.
                float t = content.getTranslationX();
                if (t < 0 && endMenu != null && -t > endMenu.getWidth() / 2f) openEndMenu(true);
                else if (t > 0 && startMenu != null && t > startMenu.getWidth() / 2f) openStartMenu(true);
                else closeMenu(true);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
