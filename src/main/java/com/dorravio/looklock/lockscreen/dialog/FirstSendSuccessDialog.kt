/*
 * A centered popup with a single button, which only closes it; launch() shows the popup, and the
 * popup is destroyed when dismissed.
 */
package com.dorravio.looklock.lockscreen.dialog

import android.content.Context
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.lockscreen.R
import com.dorravio.looklock.lockscreen.databinding.DialogFirstSendSuccessBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Shown once, after the first picture was sent (AppSettings.isFirstSendSuccessTipsShowed).
 */
class FirstSendSuccessDialog(context: Context) : CenterPopupView(context) {

    /**
     * Lazy, so the layout is bound on first use in onCreate rather than at construction.
     */
    private val binding by lazy { DialogFirstSendSuccessBinding.bind(popupImplView) }

    fun launch() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        binding.btnPositive.click { dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_first_send_success
}
