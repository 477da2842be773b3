/*
 * Centered popup that collects a redemption code. onConfirm stores the handler and launch shows
 * the popup; both return the dialog, so they chain. The buttons are wired in onCreate, once the
 * popup's layout exists.
 */
package com.dorravio.looklock.pro.dialog

import android.content.Context
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.common.utils.value
import com.dorravio.looklock.pro.R
import com.dorravio.looklock.pro.databinding.DialogRedeemCodeBinding
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 兑换码输入框。确认时把非空的码交给 onConfirm；框保持打开，兑换成功后由页面关闭
 */
class RedeemCodeDialog(context: Context) : CenterPopupView(context) {

    /**
     * Lazy, so binding happens on first use in onCreate and not at construction.
     */
    private val binding: DialogRedeemCodeBinding by lazy { DialogRedeemCodeBinding.bind(popupImplView) }

    private var onConfirm: ((String) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_redeem_code

    fun onConfirm(block: (String) -> Unit): RedeemCodeDialog = apply { onConfirm = block }

    fun launch(): RedeemCodeDialog = apply { XPopup.Builder(context).asCustom(this).show() }

    override fun onCreate() {
        super.onCreate()
        binding.btnPositive.click {
            val code = binding.etContent.value()
            // An empty code only shows a toast. Without a handler set, a non-empty code does
            // nothing.
            if (code.isEmpty()) {
                ResourceManager.getString(context, "pro_redeem_code_empty_error").toast()
            } else {
                onConfirm?.invoke(code)
            }
        }
        binding.btnNegative.click { dismiss() }
    }
}
