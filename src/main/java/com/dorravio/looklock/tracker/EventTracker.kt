/*
 * Sends analytics events whose parameter map is built by a lambda run on an empty mutable map.
 */
package com.dorravio.looklock.tracker

import com.dorravio.looklock.common.context.appContext
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

/**
 * 埋点：事件名加参数，交给统计 SDK
 */
object EventTracker {

    private val onceStore by lazy { MMKV.mmkvWithID("event_tracker_once") }

    fun trackEvent(event: String, params: MutableMap<String, Any>.() -> Unit = {}) {
        MobclickAgent.onEventObject(appContext, event, mutableMapOf<String, Any>().apply(params))
    }

    /**
     * Tracks an event with these parameters only the first time on this install.
     */
    fun trackEventOnce(event: String, params: MutableMap<String, Any>.() -> Unit = {}) {
        val map = mutableMapOf<String, Any>().apply(params)
        // The key sorts the parameters, so the same values set in a different order count as one
        // event. A different value makes a new key: open:{from=home} and open:{from=push} each
        // fire once.
        val key = "$event:${map.toSortedMap()}"
        if (onceStore.decodeBool(key, false)) return
        onceStore.encode(key, true)
        MobclickAgent.onEventObject(appContext, event, map)
    }
}
