package com.dorravio.looklock.account

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.router.AppRouter
import com.dorravio.looklock.account.databinding.ActivityAccountMainBinding
import com.dorravio.looklock.account.dialog.EditAccountInfoDialog
import com.dorravio.looklock.account.viewmodel.AccountViewModel
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.getNewCropTargetUri
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint

/**
 * 账户设置（全屏页，路由 account/main）
 */
@AndroidEntryPoint
class AccountMainActivity : Hilt_AccountMainActivity<ActivityAccountMainBinding>() {

    private val viewModel: AccountViewModel by viewModels()

    // 选图后裁剪为 1:1，结果回到 onActivityResult
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            UCrop.of(it, getNewCropTargetUri())
                .withAspectRatio(1f, 1f)
                .withOptions(AccountPanel.cropOptions())
                .start(this)
        }
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityAccountMainBinding {
        return ActivityAccountMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        showUserInfo()
        AccountPanel.bindSettings(
            binding.btnSyncToMyLock, binding.switchSyncToMyLock,
            binding.btnSyncSuccessVibrator, binding.switchSyncSuccessVibrator,
            binding.btnCameraDirection, binding.switchCameraDirection, binding.switchMainScreen,
        )
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.onUserInfoChanges().observe(this) { showUserInfo() }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.layoutUserInfo.click {
            EditAccountInfoDialog(this).bindViewModel(viewModel)
                .doImageChoose {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                .launch()
        }
        binding.tvShareCode.click { AccountPanel.copyShareCode(this) }
        binding.btnGuide.click { AppRouter.navigate("account/permission_guide") }
        binding.btnFeedback.click { AccountPanel.openFeedback(this) }
        binding.btnTermsOfService.click {
            AppRouter.openWeb(Urls.TERMS_OF_SERVICE, ResourceManager.getString(this, "account_terms_service"))
        }
        binding.btnPrivacyPolicy.click {
            AppRouter.openWeb(Urls.PRIVACY_POLICY, ResourceManager.getString(this, "account_privacy_policy"))
        }
        binding.btnSignOut.click { AccountPanel.confirmSignOut(this) { finish() } }
        binding.btnLogout.click { AccountPanel.confirmDeleteAccount(this) { finish() } }
    }

    private fun showUserInfo() {
        AccountPanel.showUser(binding.ivAvatar, binding.tvNickname, binding.tvShareCode)
    }

    @Deprecated("UCrop answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountPanel.onCropResult(this, viewModel, requestCode, resultCode, data)
    }
}
