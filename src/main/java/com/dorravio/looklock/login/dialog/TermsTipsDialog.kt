/*
 * Centred popup asking the user to accept the terms. launch shows it through XPopup. onCreate
 * turns the description into text with two white bracketed titles that open the terms or privacy
 * pages. The negative button only dismisses, while the positive one runs the callback from
 * setOnPositiveClick and then dismisses.
 */
package com.dorravio.looklock.login.dialog

import android.content.Context
import android.graphics.Color
import app.router.AppRouter
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.withSpan
import com.dorravio.looklock.login.R
import com.dorravio.looklock.login.databinding.DialogTermsTipsBinding
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class TermsTipsDialog(context: Context) : CenterPopupView(context) {
    private val binding: DialogTermsTipsBinding by lazy {
        // Lazy because popupImplView exists only after the library inflates getImplLayoutId; the
        // first access happens in onCreate.
        DialogTermsTipsBinding.bind(popupImplView)
    }

    fun launch(){
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvDesc.withSpan(ResourceManager.getString(context,"login_terms_read_detail")){
            clickable(ResourceManager.getString(context,"login_terms_bracket_title")){
                AppRouter.openWeb(Urls.TERMS_OF_SERVICE,ResourceManager.getString(context,"account_terms_service"))
            }
            clickable(ResourceManager.getString(context,"login_privacy_bracket_title")){
                AppRouter.openWeb(Urls.PRIVACY_POLICY,ResourceManager.getString(context,"account_privacy_policy"))
            }
            // Colouring uses the same strings as the clickable spans, so the link text shows
            // white.
            color(ResourceManager.getString(context,"login_terms_bracket_title"), Color.WHITE)
            color(ResourceManager.getString(context,"login_privacy_bracket_title"), Color.WHITE)
        }
        binding.btnNegative.click {
            dismiss()
        }
        binding.btnPositive.click {
            onPositiveClick()
            dismiss()
        }
    }

    /**
     * Defaults to a no-op, so without a callback the positive button just closes the dialog.
     */
    private var onPositiveClick:()->Unit = {}

    /**
     * Returns the dialog so it can be chained before launch.
     */
    fun setOnPositiveClick(onPositiveClick:()->Unit):TermsTipsDialog{
        this.onPositiveClick = onPositiveClick
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_terms_tips
    }
}
