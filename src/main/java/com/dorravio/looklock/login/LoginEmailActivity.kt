/*
 * Runs a two-step sign-in screen: the user enters an email, then a password, and the same Continue
 * button advances the step and then starts the login. The step field is shared state.
 * changeUIState sets it and animates the two input containers, onContinue reads it to decide
 * whether to advance or log in, and onBackPressed reads it to step back. Text watchers enable
 * Continue only for a valid email or a password of at least 8 characters. A true value from
 * loginState opens the home screen. keyboardHelper is assigned in initView and then started and
 * stopped with onResume and onPause.
 */
package com.dorravio.looklock.login

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import androidx.activity.viewModels
import com.dorravio.looklock.common.utils.dp

import com.dorravio.looklock.common.dialog.CommonTipsDialog
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.isEmail
import com.dorravio.looklock.common.utils.value
import com.dorravio.looklock.common.utils.visible
import com.dorravio.looklock.common.utils.withSpan
import com.dorravio.looklock.login.databinding.ActivityLoginEmailBinding
import com.dorravio.looklock.login.dialog.TermsTipsDialog
import com.dorravio.looklock.login.utils.KeyboardTranslationHelper
import com.dorravio.looklock.login.viewmodel.LoginViewModel
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager

import dagger.hilt.android.AndroidEntryPoint

import app.router.AppRouter

@AndroidEntryPoint
class LoginEmailActivity : Hilt_LoginEmailActivity<ActivityLoginEmailBinding>() {

    /**
     * Scoped to this activity by viewModels(); it supplies login, resetPassword and the loginState
     * stream observed below.
     */
    private val viewModel: LoginViewModel by viewModels()

    // 使用工具类处理键盘顶起动画
    private lateinit var keyboardHelper: KeyboardTranslationHelper

    /**
     * 0 is the email step and 1 is the password step; no other value is set in this class.
     */
    private var step = 0;

    /**
     * Lazy, so one dialog instance is reused; its positive action is reassigned in onContinue
     * before each launch.
     */
    private val termsTipsDialog: TermsTipsDialog by lazy { TermsTipsDialog(this) }

    /**
     * 更新ui状态
     */
    private fun changeUIState(nextStep: Int = step) {
        // Step is stored before the animations start, so a back press or Continue tap during the
        // 300 ms transition already sees the new step.
        this.step = nextStep
        if (nextStep == 0) {
            // Both steps share one button, so its state is recomputed on each switch; returning
            // with a valid email re-enables it even if the password had only 5 characters.
            binding.btnContinue.isEnabled = binding.etEmail.value().isEmail()

            // 邮箱输入框进入动画
            // 初始化：让即将显示的这个容器是隐藏（透明）的
            binding.llEmailContainer.alpha = 0f
            // Before the first layout pass, root width is 0, so on the initView call the password
            // container gets no sideways offset and the email container simply fades in.
            binding.llEmailContainer.visible()

            // 执行进入动画：透明度 0->1, 位移回归 0
            binding.llEmailContainer.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(300)
                .start()

            // 密码输入框离场动画
            binding.llPasswordContainer.animate()
                .alpha(0f)
                .translationX(binding.root.width.toFloat()) // 快速位移到屏幕右边缘
                .setDuration(300)
                .withEndAction {
                    // 在动画执行结束 更新可见性
                    binding.llPasswordContainer.gone()
                    // Focus moves only after the exit animation ends, so the keyboard lands on the
                    // email field once the password field is gone.
                    binding.etEmail.requestFocus()
                }
                .start()
            // The tips row is hidden and its offset cleared so the next password step starts its
            // slide from a known state.
            binding.llInputTips.alpha = 0f
            binding.llInputTips.translationY = 0f
        } else {
            // Password gate: "abc12345" (8 chars) enables Continue, "abc1234" does not.
            binding.btnContinue.isEnabled = binding.etPassword.value().length >= 8

            // 密码输入框进入动画
            // 初始化：让即将显示的这个容器是隐藏（透明）的
            binding.llPasswordContainer.alpha = 0f
            binding.llPasswordContainer.visible()

            // 将容器放在屏幕右边缘
            binding.llPasswordContainer.translationX = binding.root.width.toFloat()

            // 执行进入动画：透明度 0->1, 位移回归 0
            binding.llPasswordContainer.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(300)
                .start()

            binding.llEmailContainer.animate()
                .alpha(0f)
                .translationX(-binding.root.width.toFloat())
                .setDuration(300)
                .withEndAction {
                    // 在动画执行结束 更新可见性
                    binding.llEmailContainer.gone()
                    binding.etPassword.requestFocus()
                }
                .start()

            // 密码提示文本向上滑动
            // 初始状态：在原位置下方 20dp 且透明
            binding.llInputTips.translationY = 20f.dp
            // 执行动画：透明度 0 -> 1，位移 20 -> 0
            binding.llInputTips.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .start()
            // The password step opens with the forgot-password link shown; the password watcher
            // swaps it with the tips once text is typed.
            binding.tvInputTips.gone()
            binding.tvForgetPassword.visible()
        }
    }

    /**
     * At step 0 this only switches the view, with no network call; at step 1 login also requires
     * the terms checkbox.
     */
    private fun onContinue(){
        if(step == 0){
            changeUIState(nextStep = 1)
        }else{
            if(!binding.cbAgree.isChecked){
                // The action reads both fields when the dialog button is tapped, so it logs in
                // with the current values and ticks the box for later taps.
                termsTipsDialog.setOnPositiveClick {
                    binding.cbAgree.isChecked = true
                    viewModel.login(binding.etEmail.value(), binding.etPassword.value())
                }
                termsTipsDialog.launch()
                // Without agreement, no login starts until the dialog's positive button is
                // pressed.
                return
            }
            viewModel.login(binding.etEmail.value(), binding.etPassword.value())
        }
    }

    /**
     * Forgot password (AppRouter.openPasswordReset): the reset link goes to the address typed in
     * the email step.
     */
    fun resetPassword() {
        viewModel.resetPassword(binding.etEmail.value())
    }

    override fun initObservers() {
        super.initObservers()

        // Only true navigates; a false value leaves the user on this screen.
        viewModel.loginState.observe(this) { success ->
            if (success) {
                AppRouter.openHome()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Must be assigned here before onResume calls start, because reading an unassigned
        // lateinit property throws.
        keyboardHelper = KeyboardTranslationHelper(
            this,
            binding.bottomArea, binding.llContent
        )

        changeUIState(0)

        // Colours the highlight substring in the app's primary colour inside the password
        // requirement text.
        binding.tvInputTips.withSpan(
            ResourceManager.getString(this, "login_password_requirement_clickable")
        ) {
            color(
                ResourceManager.getString(this@LoginEmailActivity.context, "login_password_requirement_highlight"),
                this@LoginEmailActivity.getColor(com.dorravio.looklock.resource.R.color.primary)
            )
        }

        // The two bracketed titles each open a web page with a localized title and are drawn in
        // white.
        binding.tvTerms.withSpan(ResourceManager.getString(this, "login_terms_agreement_email")) {
            clickable(ResourceManager.getString(this@LoginEmailActivity.context, "login_terms_bracket_title")) {
                AppRouter.openWeb(Urls.TERMS_OF_SERVICE, ResourceManager.getString(this@LoginEmailActivity, "account_terms_service"))
            }
            clickable(ResourceManager.getString(this@LoginEmailActivity.context, "login_privacy_bracket_title")) {
                AppRouter.openWeb(Urls.PRIVACY_POLICY, ResourceManager.getString(this@LoginEmailActivity, "account_privacy_policy"))
            }
            color(ResourceManager.getString(this@LoginEmailActivity, "login_terms_bracket_title"), Color.WHITE)
            color(ResourceManager.getString(this@LoginEmailActivity, "login_privacy_bracket_title"), Color.WHITE)
        }
    }

    override fun onBackPressed() {
        // 如果当前在输入密码阶段（步骤 1），拦截返回事件回到邮箱输入阶段
        if (step == 1) {
            changeUIState(nextStep = 0)
        } else {
            // 否则 执行默认返回（关闭 Activity）
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        keyboardHelper.stop()    // 停止键盘监听
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper.start()   // 启动键盘监听
    }

    override fun setupListeners() {
        super.setupListeners()
        // 监听邮箱输入
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Recomputed on every email keystroke, so Continue tracks isEmail live while on
                // step 0.
                binding.btnContinue.isEnabled = binding.etEmail.value().isEmail()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // 监听密码输入框
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.btnContinue.isEnabled = binding.etPassword.value().length >= 8
                // An empty password shows the forgot-password link; any typed character replaces
                // it with the requirement tips.
                if(binding.etPassword.value().isNullOrEmpty()){
                    binding.tvInputTips.gone()
                    binding.tvForgetPassword.visible()
                } else {
                    binding.tvInputTips.visible()
                    binding.tvForgetPassword.gone()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // 继续
        binding.btnContinue.click { onContinue() }
        // 忘记密码弹窗
        binding.tvForgetPassword.click{
            // Confirming the dialog only opens the reset screen through AppRouter; this class does
            // not call viewModel.resetPassword here.
            CommonTipsDialog.builder(context)
                .setTitle(ResourceManager.getString(context, "common_Tips"))
                .setContent(ResourceManager.getString(context, "login_reset_password_desc"))
                .setPositiveButton(ResourceManager.getString(context, "common_confirm"))
                .setPositiveButton {
                    AppRouter.openPasswordReset()
                }
                .show()
        }
    }

    /**
     * The base class uses this factory to obtain the binding that every binding reference above
     * relies on.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityLoginEmailBinding {
        return ActivityLoginEmailBinding.inflate(layoutInflater)
    }

}
