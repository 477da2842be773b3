// Stand-in for XPopup (not served): a full-screen overlay added to the activity's decor view, holding the popup's own layout over a dim background.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int DISMISSED = 0, SHOWING = 1, SHOWN = 2;

    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private int state = DISMISSED;
    private boolean created;
    private View popupImplView;
    private ViewGroup contentView; // the container placed by the subclass, holding popupImplView
    private Activity activity;
    private OnBackPressedCallback backCallback;
    private Runnable afterDismiss;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
    }

    // ---- hooks for subclasses ----

    /** The popup's own layout, inflated once before onCreate(). */
    protected int getImplLayoutId() { return 0; }

    /** Wraps the inflated layout in a container and places it in this overlay. */
    protected abstract ViewGroup attachContent(View implView);

    protected void onCreate() {}

    protected void beforeShow() {}

    protected void onShow() {}

    protected void beforeDismiss() {}

    protected void onDismiss() {}

    /** Sizes in px; 0 means "not set". */
    protected int getMaxWidth() { return 0; }

    protected int getMaxHeight() { return 0; }

    protected int getPopupWidth() { return 0; }

    protected int getPopupHeight() { return 0; }

    // ---- public API ----

    public View getPopupImplView() { return popupImplView; }

    public View getPopupContentView() { return contentView; }

    /** The activity this popup shows over (found from its context), or null. */
    public Activity getActivity() {
        if (activity == null) activity = findActivity(getContext());
        return activity;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public boolean isShow() { return state != DISMISSED; }

    public boolean isDismiss() { return state == DISMISSED; }

    public BasePopupView show() {
        if (state != DISMISSED) return this;
        Activity host = getActivity();
        if (host == null || host.isFinishing() || host.getWindow() == null) {
            Log.w("XPopup", "no activity to show " + getClass().getSimpleName() + " over");
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            popupImplView = layoutId == 0 ? new View(getContext())
                    : LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            contentView = attachContent(popupImplView);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            XPopupCallback cb = popupInfo.xPopupCallback;
            if (cb != null) cb.onCreated(this);
            if (host instanceof LifecycleOwner) ((LifecycleOwner) host).getLifecycle().addObserver(hostObserver);
        }
        state = SHOWING;
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        // The shadow appears at once; XPopup fades the shadow in and animates the content, so
        // showing and dismissing here have no animation.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        // The popup always joins the activity's decor view; XPopup shows a popup without
        // isViewMode in a full-screen dialog instead.
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listenForBack(host);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // onShow runs on the next main-thread turn; XPopup calls it when the show animation ends.
        post(() -> {
            if (state != SHOWING) return;
            state = SHOWN;
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        });
        return this;
    }

    /** Removes the popup, then calls onDismiss(), the callback's onDismiss and any dismissWith task. */
    public void dismiss() {
        if (state == DISMISSED) return;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        // Removal is immediate and the callbacks below run synchronously; XPopup waits for its
        // dismiss animation before calling onDismiss.
        state = DISMISSED;
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        setOnKeyListener(null);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
        Runnable task = afterDismiss;
        afterDismiss = null;
        if (task != null) task.run();
    }

    public void dismissWith(Runnable task) {
        afterDismiss = task;
        dismiss();
    }

    /**
     * XPopup's smartDismiss closes an open soft keyboard first; here it always dismisses directly.
     */
    public void smartDismiss() { dismiss(); }

    public void delayDismiss(long delayMs) { postDelayedOnMain(this::dismiss, delayMs); }

    public void delayDismissWith(long delayMs, Runnable task) { postDelayedOnMain(() -> dismissWith(task), delayMs); }

    /** Ends the lifecycle (coroutines of lifecycleScope are cancelled); the popup can't be shown again. */
    public void destroy() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        Activity host = getActivity();
        if (host instanceof LifecycleOwner) ((LifecycleOwner) host).getLifecycle().removeObserver(hostObserver);
    }

    // ---- touch outside / back ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch stops here, so nothing below the popup gets it.
        if (event.getAction() == MotionEvent.ACTION_UP && state == SHOWN && !isInside(contentView, event)) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    private boolean isInside(View view, MotionEvent event) {
        if (view == null) return false;
        Rect r = new Rect();
        view.getHitRect(r);
        return r.contains((int) event.getX(), (int) event.getY());
    }

    private void onBack() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    private void listenForBack(Activity host) {
        if (host instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() { onBack(); }
            };
            // Bound to the host's lifecycle, as the activity's own callbacks are: re-added above them when it starts again.
            ((ComponentActivity) host).getOnBackPressedDispatcher().addCallback((ComponentActivity) host, backCallback);
        } else {
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) onBack();
                return true;
            });
        }
    }

    // ---- helpers ----

    private void postDelayedOnMain(Runnable task, long delayMs) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A FrameLayout whose size is capped by the popup's max width / height (0 = no cap). */
    protected static class SizeCappedFrame extends FrameLayout {
        int maxWidth, maxHeight;

        public SizeCappedFrame(Context context, int maxWidth, int maxHeight) {
            super(context);
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(cap(widthSpec, maxWidth), cap(heightSpec, maxHeight));
        }

        private static int cap(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max)
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            return spec;
        }
    }
}
