/*
 * Shows a centered modal popup with a notice text and two buttons. Two phrases inside the notice
 * text are made clickable and open the terms or privacy web page through AppRouter. Each button
 * runs the callback the caller set and then dismisses the popup. The click handlers read the
 * callback fields only when a button is tapped, so the chained setters take effect for any tap
 * that comes after them.
 */
package com.dorravio.looklock.launcher.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.dorravio.looklock.R
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.withSpan
import com.dorravio.looklock.databinding.DialogLaunchTipsBinding
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import app.router.AppRouter

class LauncherTipsDialog(context: Context): CenterPopupView(context) {

    /**
     * Bound lazily to popupImplView, the view inflated from getImplLayoutId; its first use is in
     * onCreate.
     */
    private val binding by lazy { DialogLaunchTipsBinding.bind(popupImplView) }

    /**
     * Defaults are no-ops, so with no callback set a button only dismisses the popup.
     */
    private var onPositiveClick: () -> Unit = {}
    private var onNegativeClick: () -> Unit = {}

    /**
     * Touching outside and pressing back are both disabled, so the popup closes only through one
     * of the two buttons; it is destroyed once dismissed.
     */
    fun launch() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_launch_tips
    }

    override fun onCreate() {
        super.onCreate()
        // The same resource strings are passed to clickable and color, so each linked phrase is
        // both tappable and drawn in white.
        binding.tvDesc.withSpan(ResourceManager.getString(context, "launcher_privacy_notice")) {
            clickable(ResourceManager.getString(context, "launcher_terms_clickable_title")) {
                AppRouter.openWeb(Urls.TERMS_OF_SERVICE, ResourceManager.getString(context, "account_terms_service"))
            }
            clickable(ResourceManager.getString(context, "launcher_privacy_clickable_title")) {
                AppRouter.openWeb(Urls.PRIVACY_POLICY, ResourceManager.getString(context, "account_privacy_policy"))
            }
            color(ResourceManager.getString(context, "launcher_terms_clickable_title"), Color.WHITE)
            color(ResourceManager.getString(context, "launcher_privacy_clickable_title"), Color.WHITE)
        }

        // The callback runs before dismiss, so it runs while the popup is still showing.
        binding.btnNegative.click {
            onNegativeClick()
            dismiss()
        }
        binding.btnPositive.click {
            onPositiveClick()
            dismiss()
        }
    }

    /**
     * Returns this so the setters can be chained before launch().
     */
    fun setOnNegativeClick(onNegativeClick: () -> Unit): LauncherTipsDialog {
        this.onNegativeClick = onNegativeClick
        return this
    }

    fun setOnPositiveClick(onPositiveClick: () -> Unit): LauncherTipsDialog {
        this.onPositiveClick = onPositiveClick
        return this
    }
}
