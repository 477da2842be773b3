/*
 * Android service that keeps the LookLockSSE connection alive. onCreate registers a network-change
 * receiver and, after 5 s on an IO coroutine scope, starts DaemonThreadChecker and
 * DaemonWorkManager. The first onStartCommand shows the foreground notification, binds sseListener
 * and connects; later start commands only call connect again. The listener rewrites the
 * notification on connect or error, passes lock-screen sync data to LockWallpaperSyncManager, and
 * uploads a given day's log file through QiNiuFileUploader. onTaskRemoved restarts the service,
 * and onDestroy cancels the scope, unregisters the receiver and stops the notification.
 */
package com.dorravio.looklock.sse

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.upload.QiNiuFileUploader
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.toUri
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.sse.listener.LookLockEventSourceListener
import com.dorravio.looklock.sse.model.LockScreenSyncModel
import com.dorravio.looklock.sse.notification.ForegroundNotification
import com.dorravio.looklock.sse.receiver.SystemBroadcastReceiver
import com.dorravio.looklock.sse.utils.SSELog
import com.dorravio.looklock.sse.workmanager.DaemonThreadChecker
import com.dorravio.looklock.sse.workmanager.DaemonWorkManager
import com.therouter.TheRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 前台服务，维持SSE连接
 */
class ForegroundSseService : Service() {

    /**
     * Assigned only on the first onStartCommand. The sseListener callbacks read it, so they rely on
     * that call having run; onDestroy checks that it is set.
     */
    private lateinit var fgNotification: ForegroundNotification

    /**
     * Marks that first-start setup has run, so repeated onStartCommand calls skip notification
     * creation and listener binding; onDestroy clears it.
     */
    @Volatile
    private var started: Boolean = false

    /**
     * SupervisorJob keeps one failed child from cancelling the others; onDestroy cancels this
     * scope, which also drops the pending 5 s daemon start if the service dies first.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 网络变化广播不再发给清单注册的接收器，随服务动态注册
    private val networkReceiver = SystemBroadcastReceiver()
    /**
     * start goes through startForegroundService, so the platform expects the service to move to
     * the foreground soon after it starts.
     */
    companion object {

        /**
         * 启动服务
         */
        fun start(context: Context) {
            val intent = Intent(context, ForegroundSseService::class.java)
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * 停止服务
         */
        fun stop(context: Context) {
            val intent = Intent(context, ForegroundSseService::class.java)
            context.stopService(intent)
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate() {
        super.onCreate()
        SSELog.addLog("sse service onCreate")
        // Listens for both connectivity and Wi-Fi state changes; RECEIVER_NOT_EXPORTED keeps other
        // apps from sending to this receiver.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        ContextCompat.registerReceiver(this, networkReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // 5s后启动定时检查
        serviceScope.launch {
            // Waits 5000 ms before starting the daemons; if the scope is cancelled during this
            // delay, neither daemon is started.
            delay(5000)
            DaemonThreadChecker.start()
            // 启动sse守护进程
            DaemonWorkManager.startDaemon()
        }
    }

    override fun onDestroy() {
        SSELog.addLog("sse service onDestroy")
        started = false
        // Cancelling the scope first stops pending daemon-start work before the receiver and
        // notification are torn down.
        serviceScope.cancel()
        unregisterReceiver(networkReceiver)
        // Not set when the service is destroyed before its first onStartCommand.
        if (::fgNotification.isInitialized) fgNotification.stopForegroundNotification()

        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        SSELog.addLog("sse service onLowMemory")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SSELog.addLog("sse service onStartCommand")

        // A repeat start only reconnects, so the listener is not bound twice and no second
        // notification is created.
        if (started) {
            LookLockSSE.instance.connect()
            return START_STICKY
        } else {
            started = true
            // Created once per instance; the sseListener callbacks dereference this field.
            fgNotification = ForegroundNotification(this)
            fgNotification.startForegroundNotification()
        }
        // The listener is bound before connect so that events from the new connection reach it.
        LookLockSSE.instance.bindListener(sseListener)
        LookLockSSE.instance.connect()
        return START_STICKY
    }


    /**
     * This is initialised as a property when the service is constructed, so it already exists when
     * onStartCommand binds it.
     */
    private val sseListener = object : LookLockEventSourceListener {
        override fun onHeartBeat() {

        }

        override fun onOpen() {

        }

        override fun onClose() {

        }

        override fun onConnect() {
            fgNotification.updateNotification(
                title = ResourceManager.getString(appContext, "notification_title"),
                content = ResourceManager.getString(appContext, "notification_content")
            )
        }

        // Uses the service as the context, while onConnect uses appContext, to load the error
        // title and description strings.
        override fun onError(error: Throwable) {
            fgNotification.updateNotification(
                title = ResourceManager.getString(
                    this@ForegroundSseService,
                    "notification_sse_error_title"
                ),
                content = ResourceManager.getString(
                    this@ForegroundSseService,
                    "notification_sse_error_desc"
                )
            )
        }

        override fun onLockScreenSync(data: LockScreenSyncModel) {
            // 锁屏壁纸
            LockWallpaperSyncManager.instance.setLockScreen(data)
        }

        // Nothing is uploaded when no log file exists for the date or its Uri is null.
        override fun onUploadLog(date: String) {
            val file = SSELog.getLogFile(date)
            if (file != null) {
                val fileUri = file.toUri() ?: return

                val userService = TheRouter.get(IUserService::class.java)
                // This is a new scope that is not tied to serviceScope, so onDestroy does not
                // cancel an upload that is in progress.
                CoroutineScope(Dispatchers.IO).launch {
                    QiNiuFileUploader.uploadFile {
                        permanent = false
                        this.fileUri = fileUri
                        // Falls back to "unknown_user" when IUserService or its id is null: user
                        // "42", date "d" gives "uploads/api/42/logs/d.txt".
                        val userId = userService?.getUserId() ?: "unknown_user"
                        fileName = "uploads/api/${userId}/logs/$date.txt"
                    }
                }
            }
        }

    }

    @SuppressLint("WrongConstant")
    override fun onTaskRemoved(rootIntent: Intent?) {
        // This is an explicit intent with the package set. If this instance is still alive,
        // started is true, so the resulting onStartCommand only reconnects.
        val fgIntent = Intent(
            this@ForegroundSseService,
            ForegroundSseService::class.java
        )
        fgIntent.`package` = packageName
        ContextCompat.startForegroundService(this@ForegroundSseService, fgIntent)
        super.onTaskRemoved(rootIntent)
        SSELog.addLog("sse service onTaskRemoved")
    }

    /**
     * Only logs the timeout; this override does not stop the service.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        SSELog.addLog("sse service onTimeout")
    }
}
