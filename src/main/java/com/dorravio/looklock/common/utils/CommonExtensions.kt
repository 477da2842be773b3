/*
 * Walks the ContextWrapper chain through baseContext until it reaches an Activity, returning null
 * when the chain ends at a context that is neither.
 */
package com.dorravio.looklock.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * 查找 Context 对应的 Activity
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
