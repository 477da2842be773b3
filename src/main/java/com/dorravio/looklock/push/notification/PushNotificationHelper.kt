/*
 * Builds and posts one auto-cancelling notification for a push message. notifyPushMessage first
 * gets a channel id from createNotificationChannel. On Android O and above, that method reuses a
 * channel with that id or creates one at default importance; below O it only returns the id. The
 * built notification then goes to sendNotification, which posts it through the system
 * NotificationManager under the caller's notificationId. An id that is already showing is
 * replaced.
 */
package com.dorravio.looklock.push.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dorravio.looklock.resource.ResourceManager

/**
 * #### 弹出Push通知栏
 */
object PushNotificationHelper {

    @JvmStatic
    @SuppressLint("WrongConstant")
    private fun sendNotification(context: Context?, notification: Notification, notificationId: Int) {
        // With a null context, or no NotificationManager service, the safe calls stop here and
        // nothing is posted.
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.notify(notificationId, notification)
    }

    @SuppressLint("WrongConstant")
    fun createNotificationChannel(
        context: Context,
        channelId: String? = null,
        channelName: String? = null,
        channelDesc: String? = null
    ): String {
        val defaultChannelId = "getui_push"
        // Callers that pass no arguments always share the "getui_push" channel.
        val id = channelId ?: defaultChannelId
        // ResourceManager returns the name itself when no such string exists, so the label would
        // read "push_channel_name". Name and description are resolved even on versions that return
        // early below.
        val name = channelName ?: ResourceManager.getString(context, "push_channel_name")
        val description = channelDesc ?: ResourceManager.getString(context, "push_channel_desc")
        // 判断版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Channels do not exist before API 26, but the id is still returned because
            // NotificationCompat.Builder needs one there.
            return id
        }
        // 检查是否存在此 Channel
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return id
        val channel = notificationManager.getNotificationChannel(id)
        // An existing channel is returned unchanged, so passing a different name or description
        // never updates it.
        if (channel != null) {
            return channel.id
        }

        // 创建 Channel
        val newChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
            this.description = description
        }
        notificationManager.createNotificationChannel(newChannel)
        return newChannel.id
    }

    /**
     * A null context returns at once, and no channel is created.
     */
    fun notifyPushMessage(context: Context?, title: String?, content: String?, icon: Bitmap?, smallIconId: Int, pendingIntent: PendingIntent?, notificationId: Int) {
        if (context == null) {
            return
        }
        // 点击跳转
        val builder = NotificationCompat.Builder(context, createNotificationChannel(context))
            .setContentTitle(title)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setLargeIcon(icon)
            .setSmallIcon(smallIconId)
            .setAutoCancel(true)
        // setAutoCancel(true) already sets this flag; the OR keeps any other flags the builder
        // set.
        val notification = builder.build().apply {
            this.flags = this.flags or Notification.FLAG_AUTO_CANCEL
        }
        // 发送通知
        sendNotification(context, notification, notificationId)
    }
}
