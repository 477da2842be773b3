/*
 * Full-height bottom sheet showing the signed-in user's nickname and avatar, both read from the
 * user service looked up through TheRouter. Callers chain bindViewModel and doImageChoose before
 * launch, because the view model is observed in onCreate and the callback is read on tap. Avatar
 * taps go to the caller's callback, while nickname taps open EditNicknameDialog, whose result is
 * shown at once and sent to the view model. Whenever the view model reports a user info change,
 * both fields are re-read from the user service.
 */
package com.dorravio.looklock.account.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.dorravio.looklock.account.R
import com.dorravio.looklock.account.databinding.DialogEditAccountInfoBinding
import com.dorravio.looklock.account.viewmodel.AccountViewModel
import com.dorravio.looklock.common.utils.clickAnimAlpha
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.therouter.TheRouter

@SuppressLint("ViewConstructor")
class EditAccountInfoDialog(context: Context) : BottomPopupView(context) {

    private var imageChoose: (() -> Unit)? = null
    private val userService by lazy {
        TheRouter.get(IUserService::class.java)
    }
    /**
     * Bound lazily, so the binding is first made in onCreate after super.onCreate has run.
     */
    private val binding by lazy {
        DialogEditAccountInfoBinding.bind(this.popupImplView)
    }


    /**
     * Optional; without it, nickname edits only change the label and no change observation is
     * registered.
     */
    private var viewmodel: AccountViewModel? = null

    fun bindViewModel(viewmodel: AccountViewModel): EditAccountInfoDialog {
        this.viewmodel = viewmodel
        return this
    }

    fun doImageChoose(block: () -> Unit): EditAccountInfoDialog {
        this.imageChoose = block
        return this
    }

    override fun onCreate() {
        super.onCreate()
        updateUserInfo()
        binding.btnBack.clickAnimAlpha {
            dismiss()
        }
        binding.layoutAvatar.clickAnimAlpha {
            this.imageChoose?.invoke()
        }
        binding.layoutNickname.clickAnimAlpha {
            EditNicknameDialog(context)
                .setNickName(userService?.getUserName() ?: "")
                .setOnPositiveListener {
                    // The label changes locally first; updateUserInfo later overwrites it with the
                    // service's value when the view model signals a change.
                    binding.tvNickname.text = it
                    viewmodel?.updateNickName(it)
                }.launch()
        }
        viewmodel?.onUserInfoChanges()?.observe(this) {
            updateUserInfo()
        }
    }

    private fun updateUserInfo() {
        binding.tvNickname.text = userService?.getUserName()
        // With a null avatar or a failed load, the default avatar drawable is shown instead.
        binding.ivAvatar.loadImage {
            data = userService?.getAvatar()
            placeholder = com.dorravio.looklock.resource.R.drawable.ic_defaul_avatar
            error = com.dorravio.looklock.resource.R.drawable.ic_defaul_avatar
        }
    }

    fun launch() {
        XPopup.Builder(context).enableDrag(false).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_account_info
    }

    override fun getPopupHeight(): Int {
        return DeviceInfos.popupFullHeight(AppSettings.isIntl)
    }

    override fun getMaxHeight(): Int {
        return DeviceInfos.popupFullHeight(AppSettings.isIntl)
    }
}
