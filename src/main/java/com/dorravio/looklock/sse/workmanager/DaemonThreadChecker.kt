/*
 * Runs an in-process watchdog: start() opens a coroutine scope on the default dispatcher whose
 * loop waits one interval, asks LookLockSSE whether the stream is abnormal, and if so refreshes
 * the lock screen and restarts ForegroundSseService. start() and stop() serialize on the mutex,
 * while the loop and checkNow() read the atomic isRunning flag without it.
 */
package com.dorravio.looklock.sse.workmanager

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.sse.ForegroundSseService
import com.dorravio.looklock.sse.LockWallpaperSyncManager
import com.dorravio.looklock.sse.LookLockSSE
import com.dorravio.looklock.sse.utils.SSELog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DaemonThreadChecker {
    
    /**
     * Recreated by each start() and cancelled by stopInternal(); while it is null, checkNow()
     * launches nothing.
     */
    private var scope: CoroutineScope? = null
    private val isRunning = AtomicBoolean(false)
    private val mutex = Mutex()
    
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private const val DEFAULT_CHECK_INTERVAL_MS = 5 * 60 * 1000L
    
    private var checkIntervalMs: Long = DEFAULT_CHECK_INTERVAL_MS
    
    private var checkJob: Job? = null
    
    suspend fun start(intervalMs: Long = DEFAULT_CHECK_INTERVAL_MS) = mutex.withLock {
        // A repeated start() while running keeps the first interval; a new interval takes effect
        // only after stop().
        if (isRunning.get()) {
            SSELog.addLog("DaemonThreadChecker: 已经在运行中")
            return@withLock
        }
        
        checkIntervalMs = intervalMs
        // Clears a scope left behind when the loop failed and reset the flag without cancelling
        // it; this also logs the stopped message.
        stopInternal()
        
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Set before launch so the loop's while test passes on its first pass.
        isRunning.set(true)
        
        checkJob = scope?.launch {
            SSELog.addLog("DaemonThreadChecker: 启动，检查间隔: ${checkIntervalMs}ms")
            runCheckLoop()
        }
    }
    
    suspend fun stop() = mutex.withLock {
        stopInternal()
    }
    
    private fun stopInternal() {
        checkJob?.cancel()
        scope?.cancel()
        scope = null
        checkJob = null
        isRunning.set(false)
        SSELog.addLog("DaemonThreadChecker: 已停止")
    }
    
    // Waits one interval before each check; any failure ends the loop and marks the checker as
    // stopped. A cancelled loop leaves the flag to stop() and to a new start().
    private suspend fun runCheckLoop() {
        try {
            while (isRunning.get()) {
                delay(checkIntervalMs)
                
                // stop() may have run during the delay, so no check runs after stopping.
                if (!isRunning.get()) break
                
                performCheck()
            }
        } catch (e: Exception) {
            // Rethrown so cancellation from stop() ends the coroutine instead of being logged as a
            // failure.
            if (e is CancellationException) throw e
            SSELog.addLog("DaemonThreadChecker: 检查循环异常: ${e.message}")
            isRunning.set(false)
        }
    }
    
    private suspend fun performCheck() {
        try {
            SSELog.addLog("DaemonThreadChecker: 执行检查")
            
            val isAbnormal = LookLockSSE.instance.isAbnormal()
            
            if (isAbnormal) {
                SSELog.addLog("DaemonThreadChecker: SSE已断开，尝试重启前台服务")
                
                // Each recovery step has its own catch, so a failed lock-screen fetch still lets
                // the service restart run.
                try {
                    LockWallpaperSyncManager.instance.getAndSetLockScreen()
                } catch (e: Exception) {
                    SSELog.addLog("DaemonThreadChecker: 获取锁屏失败: ${e.message}")
                }
                
                try {
                    ForegroundSseService.start(appContext)
                    SSELog.addLog("DaemonThreadChecker: 前台服务启动成功")
                } catch (e: Exception) {
                    SSELog.addLog("DaemonThreadChecker: 前台服务启动失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            SSELog.addLog("DaemonThreadChecker: 检查过程异常: ${e.message}")
        }
    }
    
    suspend fun checkNow() {
        if (!isRunning.get()) {
            SSELog.addLog("DaemonThreadChecker: 未运行，无法执行立即检查")
            return
        }
        
        // Returns before the check finishes and is not serialized with the timed loop, so two
        // checks can overlap.
        scope?.launch {
            performCheck()
        }
    }
    
    fun isRunning(): Boolean = isRunning.get()
}
