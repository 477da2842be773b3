/*
 * Wraps the Getui push SDK. init stores the delegate, starts the SDK and registers its intent
 * service; tags and aliases are then set through the SDK. The last tags and the bound alias live
 * in an MMKV store and survive restarts. The stored alias lets unbinding work after the user id is
 * gone.
 */
package com.dorravio.looklock.push

import android.content.Context
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.push.delegate.GetuiPushDelegate
import com.dorravio.looklock.push.service.GetuiIntentService
import com.dylanc.mmkv.MMKVOwner
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag

/**
 * #### 个推推送管理：初始化、标签、别名
 */
object GetuiPushManager : MMKVOwner("getui_push") {

    private var delegate: GetuiPushDelegate? = null

    // 最近一次查询到的标签，逗号分隔
    private var lastUpdateTags by mmkvString("")

    // 当前绑定的别名（退出登录时用户ID已清空，解绑用它）
    private var boundAlias by mmkvString("")

    /**
     * Starts the SDK; the client id then arrives at GetuiIntentService and goes to [delegate].
     */
    fun init(delegate: GetuiPushDelegate) {
        this.delegate = delegate
        PushManager.getInstance().initialize(appContext)
        PushManager.getInstance().registerPushIntentService(appContext, GetuiIntentService::class.java)
    }

    fun getDelegate(): GetuiPushDelegate? = delegate

    fun setTag(context: Context, tags: List<String>) {
        val array = tags.map { name -> Tag().apply { this.name = name } }.toTypedArray()
        // The serial number comes from the current time in milliseconds, so two calls in the same
        // millisecond share it.
        PushManager.getInstance().setTag(context, array, "setTag_${System.currentTimeMillis()}")
    }

    fun bindAlias(context: Context, alias: String) {
        // 未取到用户ID时不绑定
        if (alias.isEmpty()) return
        boundAlias = alias
        PushManager.getInstance().bindAlias(context, alias)
    }

    fun unBindAlias(context: Context, alias: String) {
        // An empty alias falls back to the stored one. The stored alias is cleared before
        // unbinding, so a second call with an empty alias returns early.
        val target = alias.ifEmpty { boundAlias }
        if (target.isEmpty()) return
        boundAlias = ""
        PushManager.getInstance().unBindAlias(context, target, true)
    }

    fun saveLastUpdateTags(tags: Array<Tag>?) {
        lastUpdateTags = tags?.joinToString(",") { it.name.orEmpty() }.orEmpty()
    }
}
