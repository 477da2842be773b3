/*
 * Persists app preferences in the "settings" MMKV store through delegated properties with
 * defaults. It also keeps a per-day count of lock-screen wallpaper sends. The count is reset
 * lazily: both the increment and the read compare the stored last-send time with now, and zero the
 * count when the calendar day differs. As a result, a count from a previous day is never returned.
 */
package com.dorravio.looklock.provider

import com.dorravio.looklock.common.utils.mmkv.MMKVImpl

import java.util.Calendar

object AppSettings : MMKVImpl("settings") {

    //是否第一次打开应用
    var isFirstLaunch: Boolean by mmkvBool(true)

    //是否同意隐私协议
    var isAgreedPrivacyPolicy: Boolean by mmkvBool(false)

    //引导页权限页是否进入
    var isEnterPermissionGuide: Boolean by mmkvBool(false)
    
    // 是否允许同步锁屏壁纸到本地相册
    var isAllowSyncLockWallpaperToLocal: Boolean by mmkvBool(false)

    //是否忽略同步锁屏壁纸到本地相册的提示
    var isIgnoreSyncLockWallpaperToLocalTips: Boolean by mmkvBool(false)

    //是否保存上次使用的摄像头方向
    var isSaveLastUsedCameraDirection: Boolean by mmkvBool(true)

    //上次选择摄像头方向
    var lastUsedCameraDirection: Int by mmkvInt(0)

    //是否是国际版
    var isIntl: Boolean by mmkvBool(false)

    //锁屏壁纸同步成功时是否震动
    var isVibratorWhenLockWallpaperSyncSuccess: Boolean by mmkvBool(false)

    //是否展示首次同步成功弹窗
    var isFirstSendSuccessTipsShowed: Boolean by mmkvBool(false)

    //当日发送锁屏壁纸数量
    var daySendLockScreenCount: Int by mmkvInt(0)

    //上次使用发送锁屏壁纸时间
    var lastSendLockScreenTime: Long by mmkvLong(0L)

    /**
     * Compares year and day-of-year in the default time zone. A zero last time counts as a new
     * day. For example, 23:59 and 00:01 the next day are two minutes apart but still return true.
     */
    private fun isNewDay(lastTime: Long, currentTime: Long): Boolean {
        if (lastTime == 0L) return true
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastTime
        val lastYear = calendar.get(Calendar.YEAR)
        val lastDay = calendar.get(Calendar.DAY_OF_YEAR)
        
        calendar.timeInMillis = currentTime
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        
        return lastYear != currentYear || lastDay != currentDay
    }

    fun addUseSendLockScreenCount() {
        val now = System.currentTimeMillis()
        if (isNewDay(lastSendLockScreenTime, now)) {
            daySendLockScreenCount = 0
        }
        // Storing now before incrementing makes the next call measure from this send.
        lastSendLockScreenTime = now
        daySendLockScreenCount++
    }

    /**
     * Reading can write, because it persists the reset to zero when the day has changed.
     */
    fun getRealDaySendLockScreenCount() : Int {
        val now = System.currentTimeMillis()
        if (isNewDay(lastSendLockScreenTime, now)) {
            daySendLockScreenCount = 0
        }
        return daySendLockScreenCount
    }
}
