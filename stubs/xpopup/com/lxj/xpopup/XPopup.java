// Stand-in for XPopup (not served): the builder that configures a popup and hands it back for show().
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder dismissOnTouchOutside(boolean value) { info.dismissOnTouchOutside = value; return this; }

        public Builder dismissOnBackPressed(boolean value) { info.dismissOnBackPressed = value; return this; }

        public Builder isDestroyOnDismiss(boolean value) { info.isDestroyOnDismiss = value; return this; }

        public Builder isViewMode(boolean value) { info.isViewMode = value; return this; }

        public Builder hasShadowBg(boolean value) { info.hasShadowBg = value; return this; }

        public Builder enableDrag(boolean value) { info.enableDrag = value; return this; }

        public Builder moveUpToKeyboard(boolean value) { info.moveUpToKeyboard = value; return this; }

        public Builder isDarkTheme(boolean value) { info.isDarkTheme = value; return this; }

        public Builder atView(View view) { info.atView = view; return this; }

        public Builder offsetX(int px) { info.offsetX = px; return this; }

        public Builder offsetY(int px) { info.offsetY = px; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { info.xPopupCallback = callback; return this; }

        /** Gives the options to the popup and returns it; show() puts it on screen. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        /** A list of texts next to atView(); iconIds may be empty. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            // iconIds is dropped, so the list shows text only; XPopup's asAttachList hands the
            // icons to the popup, which draws them beside each item.
            AttachListPopupView popup = new AttachListPopupView(context, data, listener);
            asCustom(popup);
            return popup;
        }
    }
}
