/*
 * Gives the app one entry point for the event stream. connect() acts only when LookLockSSE reports
 * the link inactive or silent, and only with privacy consent and notification permission. It then
 * starts the foreground service for a logged-in user, or stops it otherwise. The other calls pass
 * through to DaemonWorkManager, and disconnect also closes the stream itself.
 */
package com.dorravio.looklock.sse

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.isGrantedNotificationPermission
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.sse.workmanager.DaemonWorkManager
import com.therouter.TheRouter

object SSEManager {

    fun checkConnection() {
        DaemonWorkManager.checkNow()
    }

    fun connect() {
        if (!LookLockSSE.instance.isAbnormal()) return
        if (!AppSettings.isAgreedPrivacyPolicy) return
        if (!appContext.isGrantedNotificationPermission()) return
        if (TheRouter.get(IUserService::class.java)?.isLogin() == true) {
            ForegroundSseService.start(appContext)
        } else {
            ForegroundSseService.stop(appContext)
        }
    }

    fun disconnect() {
        LookLockSSE.instance.disconnect()
        DaemonWorkManager.stopDaemon()
    }

    fun startDaemon() {
        DaemonWorkManager.startDaemon()
    }

    fun stopDaemon() {
        DaemonWorkManager.stopDaemon()
    }

}
