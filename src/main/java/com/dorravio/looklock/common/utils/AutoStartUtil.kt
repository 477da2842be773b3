/*
 * Opens a phone maker's auto-start settings screen. navigateToAutoStartSetting picks a brand from
 * Build.MANUFACTURER and calls that brand's try method, which starts explicit component intents
 * one after another and moves on whenever startActivity throws. Every chain ends in
 * navigateToAppInfoSettings, which opens the top-level system settings screen. So a true result
 * means some screen was started, not that the auto-start page was reached, and false comes only
 * when even system settings could not be opened.
 */
package com.dorravio.looklock.common.utils

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * 开机自启动权限管理工具类
 * 支持小米、华为、OPPO、VIVO、OnePlus、Samsung等机型
 */
object AutoStartUtil {

    /**
     * Manufacturer checks ignore case, so "Xiaomi" and "XIAOMI" both match; Redmi devices take the
     * Xiaomi path.
     */
    private val isXiaomi: Boolean
        get() = Build.MANUFACTURER.equals("XIAOMI", true) || Build.MANUFACTURER.equals("REDMI", true)

    private val isHuawei: Boolean
        get() = Build.MANUFACTURER.equals("HUAWEI", true)

    private val isOppo: Boolean
        get() = Build.MANUFACTURER.equals("OPPO", true)

    private val isVivo: Boolean
        get() = Build.MANUFACTURER.equals("VIVO", true) || Build.MANUFACTURER.equals("IQOO", true)

    private val isOnePlus: Boolean
        get() = Build.MANUFACTURER.equals("ONEPLUS", true)

    private val isSamsung: Boolean
        get() = Build.MANUFACTURER.equals("SAMSUNG", true)

    /**
     * 跳转到对应品牌的自启动设置页面
     * @return 是否成功跳转
     */
    fun navigateToAutoStartSetting(context: Context): Boolean {
        // The first matching branch wins; OnePlus shares the Oppo chain, and any other maker goes
        // straight to system settings.
        return when {
            isHuawei -> tryHuaweiJump(context)
            isXiaomi -> tryXiaomiJump(context)
            isOppo || isOnePlus -> tryOppoJump(context)
            isVivo -> tryVivoJump(context)
            isSamsung -> trySamsungJump(context)
            else -> navigateToAppInfoSettings(context)
        }
    }

    private fun tryHuaweiJump(context: Context): Boolean {
        // true is returned as soon as startActivity returns; any exception, such as the component
        // not existing on this device, falls through to system settings.
        return try {
            Intent().apply {
                setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
            }.also { context.startActivity(it) }
            true
        } catch (e: Exception) {
            navigateToAppInfoSettings(context)
        }
    }

    private fun tryXiaomiJump(context: Context): Boolean {
        return try {
            // 尝试打开小米授权管理/自启动界面
            val intent = Intent("miui.intent.action.OP_AUTO_START")
            // The MIUI action is tried first, then the security center component, and only then
            // system settings.
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            try {
                // 尝试另一个路径
                Intent().apply {
                    setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                }.also { context.startActivity(it) }
                true
            } catch (e2: Exception) {
                navigateToAppInfoSettings(context)
            }
        }
    }

    private fun tryOppoJump(context: Context): Boolean {
        return try {
            Intent().apply {
                setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
            }.also { context.startActivity(it) }
            true
        } catch (e: Exception) {
            try {
                Intent().apply {
                    setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")
                }.also { context.startActivity(it) }
                true
            } catch (e2: Exception) {
                try {
                    // OnePlus 也可以尝试 OPPO 的页面，或者 OnePlus 自身的
                    if (isOnePlus) {
                        Intent().apply {
                            setClassName("com.oplus.battery", "com.oplus.startupapp.view.StartupAppListActivity")
                        }.also { context.startActivity(it) }
                        true
                    } else {
                        navigateToAppInfoSettings(context)
                    }
                } catch (e3: Exception) {
                    navigateToAppInfoSettings(context)
                }
            }
        }
    }

    private fun tryVivoJump(context: Context): Boolean {
        return try {
            Intent().apply {
                setClassName("com.vivo.abe", "com.vivo.application.behaviormanager.ui.ExcessivePowerManagerActivity")
            }.also { context.startActivity(it) }
            true
        } catch (e: Exception) {
            navigateToAppInfoSettings(context)
        }
    }

    private fun trySamsungJump(context: Context): Boolean {
        return try {
            Intent().apply {
                setClassName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity")
            }.also { context.startActivity(it) }
            true
        } catch (e: Exception) {
            navigateToAppInfoSettings(context)
        }
    }

    /**
     * This is the shared last step of every brand chain and only forwards to
     * navigateToSystemSettings.
     */
    private fun navigateToAppInfoSettings(context: Context): Boolean {
        return navigateToSystemSettings(context)
    }

    private fun navigateToSystemSettings(context: Context): Boolean {
        return try {
            Intent(android.provider.Settings.ACTION_SETTINGS).apply {
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
                // application or service.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { context.startActivity(it) }
            true
        } catch (e: Exception) {
            // Reached only when even the system settings screen cannot be started.
            false
        }
    }
}
