/*
 * Puts a service in the foreground with one ongoing low-priority notification and lets the caller
 * rewrite its text. Every notification uses the same channel and id, so updateNotification
 * replaces the shown one instead of adding another. start must run first so the channel exists on
 * Android 8 and later. stop removes the notification along with the foreground state.
 */
package com.dorravio.looklock.sse.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.dorravio.looklock.R
import com.dorravio.looklock.resource.ResourceManager

/**
 * The ongoing notification that keeps the SSE service in the foreground; its text follows the
 * connection state.
 */
class ForegroundNotification(private val service: Service) {

    companion object {
        const val CHANNEL_ID = "looklock_sse_foreground"
        const val NOTIFICATION_ID = 1001
    }

    private val manager = service.getSystemService(NotificationManager::class.java)

    fun startForegroundNotification() {
        // The channel is created only on Android 8 and later, and only when absent. An existing
        // channel keeps its first name and importance, because the values here are then not
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager?.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                ResourceManager.getString(service, "foreground_service_channel_name"),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = ResourceManager.getString(service, "foreground_service_desc")
            manager?.createNotificationChannel(channel)
        }
        val notification = build(
            ResourceManager.getString(service, "foreground_service_title"),
            ResourceManager.getString(service, "foreground_service_desc")
        )
        // From Android 10 the data sync type is passed; earlier versions take no type, so 0.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification, type)
    }

    fun updateNotification(title: String, content: String) {
        manager?.notify(NOTIFICATION_ID, build(title, content))
    }

    fun stopForegroundNotification() {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    private fun build(title: String, content: String): Notification {
        // Tapping opens the app at its launcher screen.
        val launch = service.packageManager.getLaunchIntentForPackage(service.packageName)
        // With no launch intent, the notification has no tap action. Request code 0 makes every
        // build reuse one pending intent, which is updated in place. Newer Android requires a
        // mutability flag.
        val pi = launch?.let {
            PendingIntent.getActivity(service, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return NotificationCompat.Builder(service, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentIntent(pi)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }
}
