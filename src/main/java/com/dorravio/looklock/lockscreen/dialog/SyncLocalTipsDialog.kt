/*
 * Asks one yes-or-no question in a centered popup, saves the answer and then reports it.
 * setOnCheckedListener returns the dialog, so the call can be chained before launch(). Either
 * button goes through answer, which writes both settings before it dismisses the popup and calls
 * the listener.
 */
package com.dorravio.looklock.lockscreen.dialog

import android.content.Context
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.lockscreen.R
import com.dorravio.looklock.lockscreen.databinding.DialogSyncWallpaperLocalBinding
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asked on the first send: also set the sent picture on this phone's lock screen? The answer is
 * kept in AppSettings and the question is not asked again (it can be changed in the account page).
 */
class SyncLocalTipsDialog(context: Context) : CenterPopupView(context) {

    private val binding by lazy { DialogSyncWallpaperLocalBinding.bind(popupImplView) }

    private var onChecked: ((Boolean) -> Unit)? = null

    fun setOnCheckedListener(listener: (Boolean) -> Unit): SyncLocalTipsDialog {
        onChecked = listener
        return this
    }

    fun launch() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        // The question text is looked up by key when the popup is created, not taken from the
        // layout.
        binding.tvDesc.text = ResourceManager.getString(context, "account_sync_lockscreen_tip")
        binding.btnPositive.click { answer(true) }
        binding.btnNegative.click { answer(false) }
    }

    private fun answer(allow: Boolean) {
        AppSettings.isAllowSyncLockWallpaperToLocal = allow
        // Set by both buttons alike, not only by yes.
        AppSettings.isIgnoreSyncLockWallpaperToLocalTips = true
        dismiss()
        // Called after dismiss, and only if a listener was set; without one, the settings are
        // still saved.
        onChecked?.invoke(allow)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_sync_wallpaper_local
}
