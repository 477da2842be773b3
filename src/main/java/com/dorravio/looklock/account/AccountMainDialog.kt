package com.dorravio.looklock.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.router.AppRouter
import com.dorravio.looklock.account.databinding.DialogAccountMainBinding
import com.dorravio.looklock.account.dialog.EditAccountInfoDialog
import com.dorravio.looklock.account.viewmodel.AccountViewModel
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.XhsLauncher
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.therouter.TheRouter

/**
 * 账户中心（首页底部弹窗）
 * The avatar is picked through the host fragment's picker, which crops it; the crop result comes
 * back through onActivityResult.
 */
@SuppressLint("ViewConstructor")
class AccountMainDialog(context: Context) : BottomPopupView(context) {

    private var viewModel: AccountViewModel? = null
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var fragment: Fragment? = null

    private val binding by lazy {
        DialogAccountMainBinding.bind(popupImplView)
    }

    fun bindViewModel(viewModel: AccountViewModel): AccountMainDialog {
        this.viewModel = viewModel
        return this
    }

    fun bindPickMedia(pickMedia: ActivityResultLauncher<PickVisualMediaRequest>): AccountMainDialog {
        this.pickMedia = pickMedia
        return this
    }

    fun bindFragment(fragment: Fragment): AccountMainDialog {
        this.fragment = fragment
        return this
    }

    fun launch() {
        XPopup.Builder(context).asCustom(this).show()
    }

    // Same signature as View's (hidden) onActivityResult, so it must be declared an override.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AccountPanel.onCropResult(context, viewModel, requestCode, resultCode, data)
    }

    override fun onCreate() {
        super.onCreate()
        binding.layoutUserInfo.click {
            EditAccountInfoDialog(context)
                .apply { viewModel?.let { bindViewModel(it) } }
                .doImageChoose {
                    pickMedia?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                .launch()
        }
        binding.llUid.click { AccountPanel.copyShareCode(context) }
        binding.llPro.click { AppRouter.navigate("pro/index") }
        binding.btnGuide.click { AppRouter.navigate("account/permission_guide") }
        binding.btnFeedback.click { AccountPanel.openFeedback(fragment?.activity ?: activity) }
        binding.btnXhsAccount.click { XhsLauncher.launch(context) }
        binding.btnAbout.click { AppRouter.navigate("settings/about_us") }
        binding.btnSignOut.click { AccountPanel.confirmSignOut(context) { dismiss() } }
        binding.btnLogout.click { AccountPanel.confirmDeleteAccount(context) { dismiss() } }
        viewModel?.onUserInfoChanges()?.observe(this) { showUserInfo() }
    }

    override fun beforeShow() {
        super.beforeShow()
        showUserInfo()
        AccountPanel.bindSettings(
            binding.btnSyncToMyLock, binding.switchSyncToMyLock,
            binding.btnSyncSuccessVibrator, binding.switchSyncSuccessVibrator,
            binding.btnCameraDirection, binding.switchCameraDirection, binding.switchMainScreen,
        )
        // 拉取最新用户信息（Pro 状态等），结果经 onUserInfoChanges 刷新
        TheRouter.get(IUserService::class.java)?.refresh()
    }

    private fun showUserInfo() {
        AccountPanel.showUser(binding.ivAvatar, binding.tvNickname, binding.tvShareCode)
        AccountPanel.showPro(binding.tvProEndTime)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_account_main
    }

    override fun getMaxHeight(): Int {
        return DeviceInfos.popupFullHeight(AppSettings.isIntl)
    }
}
