package com.dorravio.looklock.common.context

import android.content.Context
import com.dorravio.looklock.common.base.BaseApplication

/**
 * =================================
 *     AppContext.kt
 *     全局应用上下文获取工具
 *
 * 功能：提供便捷的全局Context获取方法
 * =================================
 */

/**
 * 获取应用级别的全局Context
 */
fun getAppContext(): Context = BaseApplication.instance

/**
 * 全局Context（属性形式）
 */
@get:JvmName("appContext")
val appContext: Context
    get() = BaseApplication.instance
