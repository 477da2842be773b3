/*
 * Starts a WeChat payment from order parameters and routes the later outcome back to caller
 * lambdas. pay() wraps the lambdas in the single companion-level callback, registers the app id,
 * checks that WeChat is installed and sends a PayReq. handlePayResult later invokes that stored
 * callback once and then clears it. Because the callback is shared static state, calling pay()
 * again before a result arrives replaces the earlier caller's lambdas. Immediate failures (WeChat
 * not installed, send returning false, an exception) call onFailed directly and leave the stored
 * callback set.
 */
package com.dorravio.looklock.pro.utils

import android.app.Activity
import com.dorravio.looklock.pro.model.WeChatOrderResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付工具类
 */
class WeChatPayHelper(
    private val activity: Activity
) {
    companion object {
        private const val TAG = "WeChatPayHelper"

        /**
         * Holds at most one pending payment's callbacks across all instances. It is set by pay and
         * cleared by handlePayResult or clearCallback.
         */
        private var paymentCallback: PaymentCallback? = null
        
        fun clearCallback() { paymentCallback = null }
        
        /**
         * 处理微信支付结果回调
         */
        fun handlePayResult(errCode: Int, errStr: String = "") {
            // For example, errCode -1 with an empty errStr reports "支付失败". Any code other than 0,
            // -2 or -1 reports "未知错误" and drops errStr.
            when (errCode) {
                0 -> {
                    // 支付成功
                    paymentCallback?.onSuccess()
                }
                -2 -> {
                    // 用户取消支付
                    paymentCallback?.onCancel()
                }
                -1 -> {
                    // 支付失败
                    paymentCallback?.onFailed(errStr.ifEmpty { "支付失败" })
                }
                else -> {
                    // 其他错误
                    paymentCallback?.onFailed("未知错误")
                }
            }
            // Clearing after dispatch means a repeated result delivery reaches no callback.
            paymentCallback = null
        }
    }

    /**
     * 发起微信支付
     * @param orderInfo 微信支付参数
     * @param onSuccess 支付成功回调
     * @param onFailed 支付失败回调，参数为错误信息
     * @param onCancel 用户取消支付回调
     */
    fun pay(
        orderInfo: WeChatOrderResponse,
        onSuccess: () -> Unit = {},
        onFailed: (String) -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        try {
            // 设置回调
            paymentCallback = object : PaymentCallback {
                override fun onSuccess() = onSuccess()
                override fun onFailed(error: String) = onFailed(error)
                override fun onCancel() = onCancel()
            }

            // 注册应用
            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, orderInfo.appId)
            wxApi.registerApp(orderInfo.appId)
            
            // 检查微信是否安装
            if (!wxApi.isWXAppInstalled) {
                onFailed("未安装微信，请先安装微信客户端")
                return
            }

            // 构建支付请求
            val payReq = PayReq().apply {
                appId = orderInfo.appId
                partnerId = orderInfo.partnerId
                prepayId = orderInfo.prepayId
                // Falls back to "Sign=WXPay" when the order leaves the package value null.
                packageValue = orderInfo.packageValue ?: "Sign=WXPay"
                nonceStr = orderInfo.nonceStr
                timeStamp = orderInfo.timeStamp
                sign = orderInfo.sign
            }

            // 发起支付
            val success = wxApi.sendReq(payReq)
            // A false return is reported at once. On true, the outcome arrives only through
            // handlePayResult.
            if (!success) {
                onFailed("调起微信支付失败")
            }
        } catch (e: Exception) {
            onFailed(e.message ?: "支付异常")
        }
    }

    /**
     * 支付回调接口
     */
    interface PaymentCallback {
        fun onSuccess()
        fun onFailed(error: String)
        fun onCancel()
    }
}
