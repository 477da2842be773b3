/*
 * Refreshes the lock screen wallpaper, then checks the SSE connection state reported by
 * LookLockSSE.instance.isAbnormal(). If the state is abnormal, it starts ForegroundSseService and
 * polls the state for about five seconds. The returned Result tells WorkManager whether to run the
 * work again: success when the connection is or becomes healthy, and retry when the service cannot
 * start, the poll times out, the state is still abnormal, or anything throws. getForegroundInfo
 * supplies the notification WorkManager needs when this work runs in the foreground.
 */
package com.dorravio.looklock.sse.workmanager

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.dorravio.looklock.R
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.sse.ForegroundSseService
import com.dorravio.looklock.sse.LockWallpaperSyncManager
import com.dorravio.looklock.sse.LookLockSSE
import com.dorravio.looklock.sse.notification.ForegroundNotification
import com.dorravio.looklock.sse.utils.SSELog
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class SSEDaemonWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        SSELog.addLog("SSEDaemonWorker: doWork")
        
        // Any exception from the wallpaper refresh or the connection checks ends in the outer
        // catch and yields retry, so a failed wallpaper update also skips the connection check for
        // that run.
        try {
            // 执行屏幕更新
            LockWallpaperSyncManager.instance.getAndSetLockScreen()
            
            // 检查SSE连接
            if (!LookLockSSE.instance.isAbnormal()) {
                SSELog.addLog("SSEDaemonWorker： sse 连接正常")
                return Result.success()
            }
            SSELog.addLog("SSEDaemonWorker: sse isAbnormal")
            
            try {
                // 尝试启动前台服务
                ForegroundSseService.start(applicationContext)
            } catch (e: Exception) {
                SSELog.addLog("SSEDaemonWorker： doWork error：${e.message}")
                // The service could not be started, so there is no point waiting for a reconnect;
                // retry lets WorkManager schedule another attempt.
                return Result.retry()
            }
            
            // 等待最多5秒检查结果
            val connected = withTimeoutOrNull(5000L) {
                while (LookLockSSE.instance.isAbnormal()) {
                    delay(1000) // 每秒检查一次
                }
            }
            
            if (connected == null) {
                SSELog.addLog("SSEDaemonWorker： doWork timeout：5秒内未连接成功")
                return Result.retry()
            }

            // The state is checked again because it can turn abnormal after the polling loop has
            // ended.
            if (LookLockSSE.instance.isAbnormal()) {
                SSELog.addLog("SSEDaemonWorker： sse 重连失败")
                return Result.retry()
            } else {
                SSELog.addLog("SSEDaemonWorker： sse 重连成功")
                return Result.success()
            }
        } catch (e: Exception) {
            // 捕获所有异常
            SSELog.addLog("SSEDaemonWorker： 守护进程执行异常:" + e.message)
            return Result.retry()
        }
    }

    /**
     * Before Android 12 an expedited request (DaemonWorkManager.checkNow) runs as a foreground
     * service, which shows this notification, in the SSE service's channel, while the check runs.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(ForegroundNotification.CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(ResourceManager.getString(context, "foreground_service_channel_name"))
                .setDescription(ResourceManager.getString(context, "foreground_service_desc"))
                .build()
        )
        val notification = NotificationCompat.Builder(context, ForegroundNotification.CHANNEL_ID)
            .setContentTitle(ResourceManager.getString(context, "foreground_service_title"))
            .setSmallIcon(R.drawable.ic_launcher)
            .setOngoing(true)
            .build()
        return ForegroundInfo(CHECK_NOTIFICATION_ID, notification)
    }

    companion object {
        // Not the SSE service's id: WorkManager removes this notification when the check ends.
        private const val CHECK_NOTIFICATION_ID = 1002
    }
}
