/*
 * Writes each SSE log line to logcat and also appends it, with a millisecond time, to a file named
 * after the day, so getLogFile can find a day's file by its date string. addLog is synchronized,
 * so concurrent writes do not interleave lines. Write failures are logged to logcat and swallowed.
 */
package com.dorravio.looklock.sse.utils

import android.util.Log
import com.dorravio.looklock.common.context.appContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SSE 日志：写入 logcat，并按天追加到 files/sse_log/<yyyy-MM-dd>.txt，供服务端 upload-log 事件上传。
 */
object SSELog {

    private const val TAG = "SSELog"

    private val dir: File get() = File(appContext.filesDir, "sse_log")

    @Synchronized
    fun addLog(msg: String) {
        Log.d(TAG, msg)
        val now = Date()
        try {
            dir.mkdirs()
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
            File(dir, "${day(now)}.txt").appendText("$time $msg\n")
        } catch (e: Exception) {
            Log.w(TAG, "write log failed: ${e.message}")
        }
    }

    /**
     * The log file of one day (date as "yyyy-MM-dd"; empty means today), or null when none was written.
     */
    fun getLogFile(date: String): File? {
        val name = date.ifEmpty { day(Date()) }
        // Only a plain date-like name, so the server cannot point outside the log folder.
        if (!name.matches(Regex("[0-9A-Za-z_-]+"))) return null
        return File(dir, "$name.txt").takeIf { it.isFile }
    }

    private fun day(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
