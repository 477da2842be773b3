/*
 * Receives WeChat SDK callbacks. Each incoming Intent, first in onCreate and later in onNewIntent,
 * is passed to an IWXAPI instance, which calls back onReq or onResp on this activity. Only pay
 * responses are forwarded to WeChatPayHelper, with their error code and message. Both callbacks
 * end by calling finish, so the activity only passes results on and does not stay open.
 */
package com.dorravio.looklock.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dorravio.looklock.pro.utils.WeChatPayHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调 Activity
 * 用于处理微信支付结果回调
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建微信 API 实例
        wxApi = WXAPIFactory.createWXAPI(this, null)

        // 处理 Intent
        try {
            wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            // If handleIntent throws, neither callback may run to close the activity, so it
            // finishes itself here.
            Log.e(TAG, "处理微信回调异常", e)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest Intent before that Intent is handled.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // 微信支付不需要处理请求
        Log.d(TAG, "微信请求: ${req?.type}")
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Log.d(TAG, "微信响应: type=${resp?.type}, errCode=${resp?.errCode}, errStr=${resp?.errStr}")

        // 处理支付结果
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode = resp.errCode
            // A null errStr becomes an empty string, so the helper always receives a non-null
            // message.
            val errStr = resp.errStr ?: ""
            WeChatPayHelper.handlePayResult(errCode, errStr)
        }

        finish()
    }
}
