package com.dorravio.looklock.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信 SDK 回调入口，交由友盟的 WXCallbackActivity 处理
 */
class WXEntryActivity : WXCallbackActivity()
