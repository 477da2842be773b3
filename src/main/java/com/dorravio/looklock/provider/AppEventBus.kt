/*
 * Names app-wide LiveEventBus channels by string key, each typed with its payload. Publishers and
 * observers reach the same channel through the same key.
 */
package com.dorravio.looklock.provider

import com.jeremyliao.liveeventbus.LiveEventBus

object AppEventBus {
    val sendToFriend = LiveEventBus.get<Boolean>("sendToFriend")

    val unReadLockWallpaperState = LiveEventBus.get<Boolean>("unReadLockWallpaperState")

    val needRefreshHistoryList = LiveEventBus.get<Boolean>("needRefreshHistoryList")

    val reSendHLockWallpaper = LiveEventBus.get<String>("reSendHLockWallpaper")

    val notificationPermissionFinished = LiveEventBus.get<Boolean>("notificationPermissionFinished")
}
