/*
 * Centered popup with a text field prefilled with the current nickname. Confirming passes
 * non-empty input to the listener and closes the popup, while cancelling simply closes it.
 * setNickName and setOnPositiveListener should be called before launch, because the field is
 * filled in onCreate and the listener is read when the button is clicked.
 */
package com.dorravio.looklock.account.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.dorravio.looklock.account.R
import com.dorravio.looklock.account.databinding.DialogEditNicknameBinding
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.common.utils.value
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class EditNicknameDialog(context: Context) : CenterPopupView(context) {

    private var nickName: String? = null;


    fun setNickName(nickName: String): EditNicknameDialog {
        this.nickName = nickName
        return this
    }

    fun launch() {
        XPopup.Builder(context).asCustom(this).show()
    }

    private var positiveListener: ((String) -> Unit)? = null

    private val binding by lazy {
        DialogEditNicknameBinding.bind(popupImplView)
    }

    fun setOnPositiveListener(positiveListener: (String) -> Unit): EditNicknameDialog {
        this.positiveListener = positiveListener
        return this
    }

    override fun onCreate() {
        super.onCreate()
        binding.btnPositive.click {
            val value = binding.etContent.value()
            // Null or empty input shows a localized toast and keeps the dialog open; text made
            // only of spaces still passes this check.
            if (value.isNullOrEmpty()) {
                toast(
                    ResourceManager.getString(
                        context,
                        "account_nickname_input_required",
                    )
                )
            } else {
                positiveListener?.invoke(value)
                dismiss()
            }
        }

        binding.btnNegative.click {
            dismiss()
        }

        binding.etContent.setText(nickName)
        // The hint repeats the old name, so it stays visible if the user clears the field.
        binding.etContent.hint = nickName
        // Puts the cursor after the prefilled text; with a null nickname the length is 0.
        binding.etContent.setSelection(nickName.orEmpty().length)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_nickname
    }
}
