/*
 * Fetches the latest lock-screen delivery from the server, applies its image as the lock
 * wallpaper, then reports the synced screen id back. getAndSetLockScreen calls lockScreenInfo on
 * an IO coroutine and passes any result not marked installed to setLockScreen. setLockScreen sets
 * the image through setToLockWallpaper, whose success callback runs syncSuccess to optionally
 * vibrate and post the id. The synchronized methods lock on the single shared instance and share
 * isSyncing and lastSyncTime.
 */
package com.dorravio.looklock.sse

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.context.getAppContext
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.common.utils.setToLockWallpaper
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.RetrofitEntryPoint
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.sse.apiservice.LockWallpaperSyncApiService
import com.dorravio.looklock.sse.model.LockScreenSyncModel
import com.dorravio.looklock.sse.utils.SSELog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import dagger.hilt.android.EntryPointAccessors

class LockWallpaperSyncManager {
    companion object {
        /**
         * The SYNCHRONIZED lazy creates exactly one instance even if first touched from several
         * threads, so the sync guard state is not split across copies.
         */
        val instance: LockWallpaperSyncManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LockWallpaperSyncManager()
        }
    }

    /**
     * Built from the application's Retrofit on first use rather than at construction.
     */
    private val apiService by lazy {
        EntryPointAccessors.fromApplication(appContext, RetrofitEntryPoint::class.java).retrofit().create(LockWallpaperSyncApiService::class.java)
    }
    /**
     * Together with lastSyncTime, blocks repeated wallpaper sets in setLockScreen.
     */
    private var isSyncing: Boolean = false
    private var lastSyncTime: Long = 0

    @Synchronized
    private fun runVibrator() {
        // Any failure getting or running the vibrator is swallowed, so it cannot stop the sync
        // report that follows.
        try {
            val vibrator = getAppContext().getSystemService(Vibrator::class.java)
            // API 26 and up use VibrationEffect, while older versions use the duration-only call,
            // both for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建震动效果
                vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator?.vibrate(500)
            }
        } catch (e: Exception) {
        }
    }


    @Synchronized
    private fun syncSuccess(model: LockScreenSyncModel) {
        if (AppSettings.isVibratorWhenLockWallpaperSyncSuccess) {
            runVibrator()
        }
        // The report runs on its own IO coroutine, so syncSuccess returns at once, and the
        // safeApiCall result is not examined.
        CoroutineScope(Dispatchers.IO).launch {
            val params = hashMapOf(
                "sync_screen_id" to model.sync_screen_id.orEmpty(),
            )
            safeApiCall {
                apiService.syncSuccess(params)
            }
        }
    }


    @Synchronized
    fun getAndSetLockScreen() {
        SSELog.addLog("主动检查是否有新的锁屏投送")
        CoroutineScope(Dispatchers.IO).launch {
            safeApiCall {
                apiService.lockScreenInfo()
            }.let { result ->
                if (result is ApiResult.Success) {
                    // 这里结果是需要进行判断是新安装的情况，还是新建了锁屏的情况，只有是新建的才触发推送
                    if (result.data?.installed != true) {
                        SSELog.addLog("有新的锁屏：" + (result.data?.let {
                            moshi.adapter(LockScreenSyncModel::class.java)
                                .toJson(
                                    it
                                )
                        } ?: ""))
                        setLockScreen(result.data)
                    }
                } else {
                    // Results that are neither Success nor Error are not logged.
                    if (result is ApiResult.Error) {
                        SSELog.addLog("接口异常：" + result.message)
                    }
                }
            }
        }
    }

    @Synchronized
    fun setLockScreen(model: LockScreenSyncModel?) {
        // 如果正在同步中，并且时间控制在5秒里面的话，不再往下走，避免重复设置壁纸
        if (isSyncing && System.currentTimeMillis() - lastSyncTime < 5000L) {
            // For example, with lastSyncTime 10,000 ms, a call at 13,000 gives 3,000 < 5,000 and
            // returns, while a call at 16,000 proceeds even if the earlier set is still running.
            return
        }
        isSyncing = true
        // The timestamp is set before the model is checked, so a null model or missing img still
        // starts a new 5-second window.
        lastSyncTime = System.currentTimeMillis()
        SSELog.addLog("设置锁屏：开始下载图片")
        if (model != null) {
            val img = model.img
            if (img != null) {
                img.setToLockWallpaper({
                    SSELog.addLog("设置锁屏：设置成功，同步状态")
                    syncSuccess(model)
                    // Clearing the flag in both callbacks lets the next delivery through without
                    // waiting out the 5-second window.
                    isSyncing = false
                }, error = {
                    SSELog.addLog("设置锁屏：设置失败 ${it?.message}")
                    isSyncing = false
                })
            }
        }
    }


}
