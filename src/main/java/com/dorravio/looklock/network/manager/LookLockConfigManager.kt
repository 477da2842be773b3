package com.dorravio.looklock.network.manager

import com.dorravio.looklock.common.context.appContext
import dagger.hilt.android.EntryPointAccessors

/**
 * LookLockConfigManager 的扩展属性，通过 Hilt EntryPoint 获取实例
 */
val LookLockConfigManager.Companion.instance: LookLockConfigManager
    get() = EntryPointAccessors.fromApplication(
        appContext,
        LookLockConfigManagerEntryPoint::class.java
    ).lookLockConfigManager()
