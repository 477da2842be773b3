/*
 * Finds the name of the current process and tells whether it is the app's main process. The name
 * is worked out once and kept in a file-level variable for every later call. It comes from /proc
 * cmdline first, then from ActivityManager, and finally falls back to the package name.
 */
package com.dorravio.looklock.common.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 *des 进程相关
 */
private var cachedProcessName: String? = null

/**
 * The cache is shared across all Contexts, which holds because every caller in one process has the
 * same name.
 */
fun Context.getProcessName(): String {
    // 如果已经缓存了进程名，直接返回
    cachedProcessName?.let {
        return it
    }

    // 获取进程名（优先级：/proc/[pid]/cmdline > ActivityManager > 包名）
    val processName = getProcessNameFromCmdline()
        ?: getProcessNameFromActivityManager()
        ?: packageName

    // 缓存结果
    cachedProcessName = processName
    return processName
}

@SuppressLint("WrongConstant")
private fun Context.getProcessNameFromActivityManager(): String? {
    return try {
        val currentPid = android.os.Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // The result is null when the service is unavailable or the current pid is not in the
        // list.
        manager?.runningAppProcesses?.find { it.pid == currentPid }?.processName
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun getProcessNameFromCmdline(): String? {
    return try {
        val pid = android.os.Process.myPid()
        val cmdFile = File("/proc/$pid/cmdline")
        // Arguments in cmdline are separated by NUL bytes, so the trailing NULs are stripped. A
        // blank result gives null so the next source is tried.
        BufferedReader(FileReader(cmdFile)).use { reader ->
            reader.readLine()?.trim()?.trimEnd('\u0000')?.takeIf { it.isNotEmpty() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


fun Context.isMainProcess(): Boolean {
    // A process counts as the main one only when its name exactly matches the package name.
    return getProcessName() == packageName
}
