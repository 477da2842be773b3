/*
 * Service that hands every bind and start request to the Getui service manager, never offering a
 * binder to clients.
 */
package com.dorravio.looklock

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.GTServiceManager

/**
 * 个推保活服务
 */
class GetuiKeepAliveService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        // 调用个推的服务管理器
        GTServiceManager.getInstance().onServiceCreate(this, intent)
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 调用个推的服务管理器
        GTServiceManager.getInstance().onServiceCreate(this, intent)
        // Not sticky: if the process is killed, the system does not recreate this service until
        // something starts it again.
        return START_NOT_STICKY
    }
}
