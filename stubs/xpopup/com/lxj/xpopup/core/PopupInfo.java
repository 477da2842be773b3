// Stand-in for XPopup (not served): the options an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false; // kept for the caller; every popup here is a view over the activity
    public boolean hasShadowBg = true;
    public boolean enableDrag = true;  // kept; no drag gestures here
    public boolean moveUpToKeyboard = true;
    public boolean isDarkTheme = false;
    public int offsetX, offsetY;
    public View atView;
    public XPopupCallback xPopupCallback;
}
