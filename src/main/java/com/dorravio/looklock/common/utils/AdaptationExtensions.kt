/*
 * Chooses PendingIntent flags once at load time: API 31 and up adds FLAG_IMMUTABLE to
 * FLAG_UPDATE_CURRENT, older versions get only FLAG_UPDATE_CURRENT.
 */
package com.dorravio.looklock.common.utils

import android.app.PendingIntent
import android.os.Build

/**
 * 获取适配的PendingIntent flags
 * 在Android 12+上加上FLAG_IMMUTABLE标志
 */
val PENDING_INTENT_FLAG_IMMUTABLE =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
