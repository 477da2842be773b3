/*
 * Pro membership screen. It loads products into a price list, lets the user pick a product and a
 * payment method, and starts payment or code redemption through ProViewModel. Two live data
 * streams from the view model drive it: the product list refills the adapter, and an upgrade
 * success closes the redeem dialog, reports a result under the screen's key and shows a tips
 * dialog whose callback finishes the activity.
 */
package com.dorravio.looklock.pro

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.AppRouter
import com.dorravio.looklock.common.dialog.CommonTipsDialog
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.pro.adapter.ProPriceAdapter
import com.dorravio.looklock.pro.databinding.ActivityProBinding
import com.dorravio.looklock.pro.dialog.RedeemCodeDialog
import com.dorravio.looklock.pro.viewmodel.ProUpgradeSuccessType
import com.dorravio.looklock.pro.viewmodel.ProViewModel
import com.dorravio.looklock.provider.ResultCallbackRegistry
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * Pro 会员页（路由 pro/index）：权益列表、价格、支付方式、兑换码
 */
@AndroidEntryPoint
@Route(path = "pro/index")
class ProIndexActivity : Hilt_ProIndexActivity<ActivityProBinding>() {

    private val viewModel: ProViewModel by viewModels()

    private val priceAdapter by lazy { ProPriceAdapter() }

    /**
     * Kept so an upgrade success can dismiss the dialog; it stays set after dismissal and is
     * replaced each time code entry is opened.
     */
    private var redeemDialog: RedeemCodeDialog? = null

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityProBinding {
        return ActivityProBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rvPriceOptions.layoutManager = LinearLayoutManager(this)
        binding.rvPriceOptions.adapter = priceAdapter
        // WeChat Pay is the default method.
        binding.rbWechatPay.isChecked = true
    }

    override fun initData() {
        viewModel.getProProduct()
    }

    override fun initObservers() {
        viewModel.proProductList.observe(this) { list ->
            // null = the load failed; the view model has shown the message.
            priceAdapter.submitList(list.orEmpty())
            // Reselects position 0 on every emission, so a previous pick is lost whenever the list
            // is delivered again.
            priceAdapter.setDefaultSelection(0)
        }
        viewModel.upgradeSuccess.observe(this) { type ->
            redeemDialog?.dismiss()
            // Fires and removes any callback registered under im_pro_index with result true; when
            // nothing is registered, it does nothing.
            ResultCallbackRegistry.instance.report("im_pro_index", true)
            val title = if (type == ProUpgradeSuccessType.Redeem) "pro_redeem_success_title" else "pro_purchase_success_title"
            CommonTipsDialog.showSimple(
                this,
                ResourceManager.getString(this, title),
                ResourceManager.getString(this, "pro_upgrade_success_content")
            ) { finish() }
        }
    }

    override fun setupListeners() {
        binding.ivClose.click { finish() }
        binding.tvMemberService.click {
            AppRouter.openWeb(Urls.MEMBER_TERMS, ResourceManager.getString(this, "pro_member_service_agreement"))
        }
        binding.tvRedemptionCode.click {
            redeemDialog = RedeemCodeDialog(this).onConfirm { viewModel.redeemCode(it) }.launch()
        }
        binding.btnConfirm.click {
            // No product until the list has loaded.
            val product = priceAdapter.getSelectedProduct() ?: return@click
            // The checked radio button becomes the pay type passed to startPay: the WeChat button
            // gives 0, the Alipay button 1, and no checked button gives -1.
            val payType = when (binding.rgPaymentMethod.checkedRadioButtonId) {
                R.id.rb_wechat_pay -> 0
                R.id.rb_alipay -> 1
                else -> -1
            }
            viewModel.startPay(this, payType, product.productId)
        }
    }
}
