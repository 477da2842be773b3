/*
 * Schedules SSEDaemonWorker through WorkManager as a unique 15-minute periodic job needing a
 * connected network, and as an on-demand one-time job under a separate name that stopDaemon()
 * leaves alone.
 */
package com.dorravio.looklock.sse.workmanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.sse.utils.SSELog
import java.util.concurrent.TimeUnit

class DaemonWorkManager {
    companion object {
        private const val WORK_NAME = "sse_daemon_work"
        private const val CHECK_INTERVAL_MINUTES = 15L

        fun startDaemon(context: Context = appContext) {
            SSELog.addLog("SSEDaemonWorker: startDaemon")
            
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val periodicWork = PeriodicWorkRequest.Builder(
                SSEDaemonWorker::class.java,
                CHECK_INTERVAL_MINUTES,
                TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, periodicWork)
        }

        fun stopDaemon(context: Context = appContext) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }

        fun checkNow(context: Context = appContext) {
            val oneTimeWork = OneTimeWorkRequest.Builder(SSEDaemonWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork("${WORK_NAME}_now", ExistingWorkPolicy.REPLACE, oneTimeWork)
        }
    }
}
