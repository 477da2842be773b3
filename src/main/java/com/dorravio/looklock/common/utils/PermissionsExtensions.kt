/*
 * Checks and requests runtime permissions, with notifications handled as a special case.
 * Notification access goes through the permission library only on Android 13 and later. On older
 * systems it opens the system settings page and at once reports "not granted". `getPermissions`
 * turns the library's granted and denied callbacks into a single Boolean.
 */
package com.dorravio.looklock.common.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

fun Context.getNotificationPermission(
    callback: ((isGranted: Boolean) -> Unit)? = null
) {
    // POST_NOTIFICATIONS is a runtime permission only from Android 13, so that is when it can be
    // requested directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            callback = callback
        )
    } else {
        try {
            val localIntent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            //直接跳转通知页面
            {
                // From Android 8 the app's own notification settings screen can be opened. Older
                // versions fall back to the app details screen.
                localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            } else
            //直接跳转应用界面
            {
                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                localIntent.data = Uri.fromParts("package", packageName, null)
            }
            // NEW_TASK is needed because the receiver may be a non-Activity Context.
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(localIntent)
        } catch (_: Throwable) {

        }
        // The callback reports false right after the settings screen is launched, whether or not
        // launching worked, and does not wait for the user's choice.
        callback?.invoke(false)
    }
}


fun Context.getPermissions(
    permissions: Array<String>,
    needToSetting: Boolean = true,
    callback: ((isGranted: Boolean) -> Unit)? = null
) {
    XXPermissions.with(this).permission(permissions.toList())
        .request(object : OnPermissionCallback {
            // `allGranted` can be false here when only some of the requested permissions were
            // granted.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                callback?.invoke(allGranted)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // The settings screen is opened only when the user has blocked further prompts and
                // the caller allows it. The callback still receives false in that case.
                if (doNotAskAgain && needToSetting) {
                    XXPermissions.startPermissionActivity(this@getPermissions, permissions)
                }
                callback?.invoke(false)
            }

        })
}

fun Context.isGrantedNotificationPermission(): Boolean {
    // This reads whether notifications are currently enabled for the app, which also works on
    // versions where POST_NOTIFICATIONS does not exist.
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun Context.isGrantedPermissions(vararg permissions: String): Boolean {
    return XXPermissions.isGranted(this, permissions.toList())
}
