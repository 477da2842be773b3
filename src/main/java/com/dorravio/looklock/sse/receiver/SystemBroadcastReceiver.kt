/*
 * Reacts to system broadcasts (connectivity, Wi-Fi network state, time zone, clock and boot) by
 * checking whether the SSE connection reports itself abnormal, restarting it if so, and on some
 * paths refreshing the lock-screen wallpaper. onReceive first applies one 30-second throttle
 * shared by every action, then sends the action to its handler. Each handler calls goAsync, runs
 * its check on an IO coroutine, and finishes the pending result in finally. Network and boot
 * checks try the foreground service first, fall back to a direct connect if that throws, and then
 * sync the wallpaper. Time and time-zone checks only try the service.
 */
package com.dorravio.looklock.sse.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.dorravio.looklock.sse.ForegroundSseService
import com.dorravio.looklock.sse.LockWallpaperSyncManager
import com.dorravio.looklock.sse.LookLockSSE
import com.dorravio.looklock.sse.utils.SSELog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SystemBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Kept in the companion object so the throttle outlives each receiver instance for as long
         * as the process lives. It starts at 0, so the first broadcast always passes.
         */
        private var lastCheckTime = 0L
        private const val MIN_CHECK_INTERVAL = 30000L // 30秒内不重复检查
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return

        SSELog.addLog("收到系统广播: $action")

        val currentTime = System.currentTimeMillis()
        // The window is shared by all actions. For example, a check at 100000 ms followed by a
        // time-zone broadcast at 120000 ms gives 20000 < 30000, so that broadcast is dropped even
        // though it is a different action.
        if (currentTime - lastCheckTime < MIN_CHECK_INTERVAL) {
            SSELog.addLog("检查间隔太短，跳过处理: $action")
            return
        }
        // This is stamped before dispatch, so an action that matches no branch below still uses up
        // the 30-second window.
        lastCheckTime = currentTime

        when (action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                handleConnectivityChanged(context)
            }

            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                handleWifiStateChanged(context)
            }

            Intent.ACTION_TIMEZONE_CHANGED -> {
                handleTimezoneChanged(context)
            }

            Intent.ACTION_TIME_CHANGED -> {
                handleTimeChanged(context)
            }

            Intent.ACTION_BOOT_COMPLETED -> {
                handleBootCompleted(context)
            }
        }
    }

    private fun handleConnectivityChanged(context: Context) {
        SSELog.addLog("网络连接状态变化")

        // goAsync keeps the broadcast alive after onReceive returns. The finally block releases it
        // even when the check throws, so the pending result is never left open.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The 3-second wait lets the new network settle before its state is read.
                delay(3000)
                performNetworkCheck(context, "网络状态变化")
            } catch (e: Exception) {
                SSELog.addLog("网络变化检查异常: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun handleWifiStateChanged(context: Context) {
        SSELog.addLog("WiFi 状态变化")

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Wi-Fi waits 5 seconds rather than 3.
                delay(5000) // WiFi状态变化后等待更长时间
                performNetworkCheck(context, "WiFi状态变化")
            } catch (e: Exception) {
                SSELog.addLog("WiFi变化检查异常: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun handleTimezoneChanged(context: Context) {
        SSELog.addLog("系统时区变更")

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                performQuickCheck(context, "时区变更")
            } catch (e: Exception) {
                SSELog.addLog("时区变更检查异常: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun handleTimeChanged(context: Context) {
        SSELog.addLog("系统时间变更")

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                performQuickCheck(context, "时间变更")
            } catch (e: Exception) {
                SSELog.addLog("时间变更检查异常: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun handleBootCompleted(context: Context) {
        SSELog.addLog("设备开机完成，执行SSE状态检查")

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The 10-second wait after boot gives the system time to settle before the SSE
                // check runs.
                delay(10000)
                performSSECheck(context, "开机完成")
            } catch (e: Exception) {
                SSELog.addLog("开机检查异常: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    @SuppressLint("WrongConstant")
    private suspend fun performNetworkCheck(context: Context, trigger: String) {
        SSELog.addLog("执行网络检查 - 触发器: $trigger")

        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo (no default network) counts as unavailable, the same as a
            // network that is not connected.
            val isNetworkAvailable = networkInfo != null && networkInfo.isConnected

            SSELog.addLog("网络连接状态: $isNetworkAvailable")

            if (isNetworkAvailable) {
                val sseIsAbnormal = LookLockSSE.instance.isAbnormal()

                if (sseIsAbnormal) {
                    SSELog.addLog("网络可用但SSE异常，尝试重连")
                    try {
                        ForegroundSseService.start(context)
                    } catch (e: Exception) {
                        SSELog.addLog("网络检查中启动前台服务失败: ${e.message}")
                        // Fallback: if the foreground service cannot be started, the connection is
                        // opened directly in this process.
                        LookLockSSE.instance.connect()
                    }
                }

                // The wallpaper sync runs whenever the network is available, whether or not the
                // SSE connection was abnormal.
                LockWallpaperSyncManager.instance.getAndSetLockScreen()
            } else {
                SSELog.addLog("网络不可用，跳过检查")
            }

        } catch (e: Exception) {
            SSELog.addLog("网络检查异常: ${e.message}")
        }
    }

    /**
     * Only restarts the connection. There is no wallpaper sync, and no direct-connect fallback if
     * the service fails to start.
     */
    private suspend fun performQuickCheck(context: Context, trigger: String) {
        SSELog.addLog("执行快速检查 - 触发器: $trigger")

        try {
            val sseIsAbnormal = LookLockSSE.instance.isAbnormal()

            if (sseIsAbnormal) {
                SSELog.addLog("快速检查发现SSE异常")
                try {
                    ForegroundSseService.start(context)
                } catch (e: Exception) {
                    SSELog.addLog("快速检查中启动前台服务失败: ${e.message}")
                }
            }

        } catch (e: Exception) {
            SSELog.addLog("快速检查异常: ${e.message}")
        }
    }

    /**
     * Used after boot. Unlike performNetworkCheck, it does not test connectivity before
     * reconnecting or syncing.
     */
    private suspend fun performSSECheck(context: Context, trigger: String) {
        SSELog.addLog("执行SSE检查 - 触发器: $trigger")

        try {
            val sseIsAbnormal = LookLockSSE.instance.isAbnormal()

            SSELog.addLog("SSE 状态 - 异常: $sseIsAbnormal")

            if (sseIsAbnormal) {
                SSELog.addLog("SSE 连接异常，尝试恢复")
                try {
                    ForegroundSseService.start(context)
                } catch (e: Exception) {
                    SSELog.addLog("启动前台服务失败: ${e.message}")
                    LookLockSSE.instance.connect()
                }
            }

            SSELog.addLog("执行壁纸同步检查")

            // Runs regardless of the SSE state. Any exception it throws is caught by the outer
            // handler and logged.
            LockWallpaperSyncManager.instance.getAndSetLockScreen()

            SSELog.addLog("SSE检查完成")

        } catch (e: Exception) {
            SSELog.addLog("SSE检查异常: ${e.message}")
        }
    }
}
