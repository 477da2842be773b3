/*
 * Asks the system to exempt this app from battery optimization. requestIgnoreBatteryOptimizations
 * first checks the current state through PowerManager and, if the app is not yet exempt, starts
 * the per-app request dialog; if that launch throws, it opens the general optimization list
 * instead.
 */
package com.dorravio.looklock.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

/**
 * 电池优化工具类
 */
object BatteryOptimizationUtils {
    private const val TAG = "BatteryOptimizationUtils"

    private fun openBatteryOptimizationSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to open battery optimization settings", e)
        }
    }

    /**
     * 检查是否已经忽略电池优化
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // A missing PowerManager counts as not ignoring, so the request goes ahead.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }

    /**
     * 弹出对话框请求忽略电池优化
     */
    fun requestIgnoreBatteryOptimizations(context: Context) {
        if (!isIgnoringBatteryOptimizations(context)) {
            try {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                    // The package: URI names this app, so the dialog asks about it alone.
                    data = Uri.parse("package:${context.packageName}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to request ignore battery optimizations", e)
                // Errors are only logged; on the list screen the user must find the app by hand.
                openBatteryOptimizationSettings(context)
            }
        }
    }
}
