/*
 * Lets the user choose email, WeChat or QQ sign-in, and shows the terms line with links. Platform
 * sign-in goes through LoginViewModel only once the terms box is ticked, and a true loginState
 * opens the home screen.
 */
package com.dorravio.looklock.login

import android.graphics.Color
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.router.AppRouter
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.withSpan
import com.dorravio.looklock.login.databinding.ActivityLoginBinding
import com.dorravio.looklock.login.dialog.TermsTipsDialog
import com.dorravio.looklock.login.viewmodel.LoginViewModel
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.share.core.ThirdPlatform
import dagger.hilt.android.AndroidEntryPoint

/**
 * 登录方式选择：邮箱 / 微信 / QQ
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    /**
     * Comes from this activity's default view model factory, which Hilt supplies.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // The two bracketed titles inside the terms text become links to the terms and privacy
        // pages, drawn in white.
        binding.tvTerms.withSpan(ResourceManager.getString(this, "login_terms_agreement")) {
            clickable(ResourceManager.getString(this@LoginActivity, "login_terms_bracket_title")) {
                AppRouter.openWeb(Urls.TERMS_OF_SERVICE, ResourceManager.getString(this@LoginActivity, "account_terms_service"))
            }
            clickable(ResourceManager.getString(this@LoginActivity, "login_privacy_bracket_title")) {
                AppRouter.openWeb(Urls.PRIVACY_POLICY, ResourceManager.getString(this@LoginActivity, "account_privacy_policy"))
            }
            color(ResourceManager.getString(this@LoginActivity, "login_terms_bracket_title"), Color.WHITE)
            color(ResourceManager.getString(this@LoginActivity, "login_privacy_bracket_title"), Color.WHITE)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Only true opens home; false changes nothing here.
        viewModel.loginState.observe(this) { success ->
            if (success) AppRouter.openHome()
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Email sign-in opens its own screen and is not gated by the terms box here.
        binding.btnEmail.click { AppRouter.navigate("login/email") }
        binding.btnWechat.click { loginWithPlatform(ThirdPlatform.WECHAT) }
        binding.btnQq.click { loginWithPlatform(ThirdPlatform.QQ) }
    }

    /**
     * Platform sign-in needs the terms ticked; the dialog's positive ticks the box and goes on.
     */
    private fun loginWithPlatform(platform: ThirdPlatform) {
        if (!binding.cbAgree.isChecked) {
            TermsTipsDialog(this).setOnPositiveClick {
                binding.cbAgree.isChecked = true
                viewModel.loginWithPlatform(this, platform)
            }.launch()
            // Without this return, sign-in would start before the dialog is answered.
            return
        }
        // Reached only when the box is already ticked.
        viewModel.loginWithPlatform(this, platform)
    }
}
