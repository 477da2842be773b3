package com.dorravio.looklock.account

import android.view.LayoutInflater
import app.router.AppRouter
import com.dorravio.looklock.account.databinding.ActivityAboutUsBinding
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.infos.AppInfos
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * 关于我们（路由 settings/about_us）
 */
@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding>() {

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.tvName.text = applicationInfo.loadLabel(packageManager)
        binding.tvVersion.text = "V${AppInfos.versionName.orEmpty()}"
        // The app has no update check (no endpoint, no code): the row is hidden.
        binding.btnCheckVersion.gone()
        binding.lineCheckVersion.gone()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnPrivacyPolicy.click { openPage(Urls.PRIVACY_POLICY, "account_privacy_policy") }
        binding.btnTermsOfService.click { openPage(Urls.TERMS_OF_SERVICE, "account_terms_service") }
        binding.btnProServiceAgreement.click { openPage(Urls.MEMBER_TERMS, "pro_member_service_agreement") }
    }

    private fun openPage(url: String, titleName: String) {
        AppRouter.openWeb(url, ResourceManager.getString(this, titleName))
    }
}
