/*
 * Entry screen that gates startup on privacy consent and then routes onward. onCreate installs the
 * splash screen and resets the Coil loader. initView either shows the consent dialog or proceeds
 * straight to whenAgreed. whenAgreed checks login, opens main with the intent's deep-link data,
 * starts a config fetch and finishes.
 */
package com.dorravio.looklock.launcher

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import app.router.AppRouter

import com.dorravio.looklock.common.base.BaseActivity
import com.dorravio.looklock.databinding.ActivityLauncherBinding
import com.dorravio.looklock.init.InitManager
import com.dorravio.looklock.launcher.dialog.LauncherTipsDialog
import com.dorravio.looklock.network.manager.LookLockConfigManager
import com.dorravio.looklock.network.manager.instance
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.therouter.TheRouter

class LauncherActivity : BaseActivity<ActivityLauncherBinding>() {

    private val userService = TheRouter.get(IUserService::class.java)

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        // A launcher that is already running receives the new deep link here and routes with this
        // intent's data.
        super.onNewIntent(intent)

        userService?.checkLogin {
            AppRouter.openMain(intent.data)
        }
    }

    override fun initData() {
        super.initData()

    }

    override fun initView() {
        super.initView()
        if (!AppSettings.isAgreedPrivacyPolicy) {
            LauncherTipsDialog(this@LauncherActivity)
                .setOnPositiveClick {
                    // Consent is saved and the deferred SDK setup runs before routing, so those
                    // services are ready when main opens.
                    AppSettings.isAgreedPrivacyPolicy = true
                    InitManager.initWhenAgreed()
                    whenAgreed()
                }.setOnNegativeClick {
                    finish()
                }.launch()
        } else {
            whenAgreed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays up while consent is already recorded. When it is not, the splash is
        // released so the dialog can be seen.
        installSplashScreen().setKeepOnScreenCondition {
            AppSettings.isAgreedPrivacyPolicy
        }
        super.onCreate(savedInstanceState)
        InitManager.initInLaunch()
    }

    fun whenAgreed() {
        userService?.checkLogin {
            AppRouter.openMain(intent.data)
        }
        LookLockConfigManager.instance.fetchConfig {

        }
        // The launcher finishes immediately after starting the login check and the config fetch,
        // without waiting for either callback.
        finish()
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityLauncherBinding {
        return ActivityLauncherBinding.inflate(layoutInflater)
    }
}
