package com.dorravio.looklock.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/*
* Utility for launching the Xiaohongshu app or opening its website. Provides functions to open user profiles, check app installation, and handle deep links with fallback options.
 */

/*
 user id
 The user ID to open in the profile section.

useWebFallback
 Whether to fallback to the web version if opening the native app fails.

onFailure
The function to be executed if the operation fails.
 */
object XhsLauncher {
    const val PACKAGE_NAME = "com.xingin.xhs"
    /**
     * URL used to open the Xiaohongshu website.
     */
    const val WEB_URL = "https://www.xiaohongshu.com"

    /**
     * Checks if the native Xiaohongshu (XHS) app is installed on the device.
     */
    fun isAppInstalled(context: Context): Boolean {
        // Any throwable, including a missing-package error, is reported as not installed.
        try {
            return context.packageManager.getPackageInfo(PACKAGE_NAME, 0) != null
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * Opens a URI in the current context; the new-task flag lets an application or service
     * context start it too.
     */
    fun openUri(context: Context, uri: Uri): Result<Unit> {
        return runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Opens a URI in a specified context.
     */
    fun openUriInContext(uri: Uri, context: Context): Result<Unit> {
        return openUri(context, uri)
    }

    /**
     * Opens a user profile in the native Xiaohongshu app using a deep link.
     */
    fun openUserProfileInApp(context: Context, userId: String, useWebFallback: Boolean = true): Result<Unit> {
        val deepLinkUrl = "xhsdiscover://user/$userId"
        val result = runCatching<Unit> {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Binding to the package keeps a browser from handling the scheme, so this fails
                // when the app is absent.
                setPackage(PACKAGE_NAME)
                data = Uri.parse(deepLinkUrl)

                ContextCompat.startActivity(context, this, null)
            }
        }
        // The returned Result stays the app failure even when the web fallback opens; the
        // fallback's own Result is dropped.
        result.onFailure { exception ->
            exception.printStackTrace()
            if (useWebFallback) {
                openUserWebProfile(context, userId)
            }
        }
        return result
    }

    /**
     * Opens the native Xiaohongshu app.
     */
    fun openApp(context: Context): Result<Any> {
        val result = runCatching {
            // A null launch intent opens the website instead, so success may wrap the website's
            // own Result, hence Result<Any>.
            val intent = context.packageManager.getLaunchIntentForPackage(PACKAGE_NAME)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                openWebsite(context)
            }
        }
        // Only thrown exceptions reach here; the website is then tried and its outcome ignored.
        result.onFailure { exception ->
            openWebsite(context)
        }
        return result
    }

    /**
     * Opens a deep link within the native Xiaohongshu app.
     */
    fun openDeepLink(context: Context, url: String, onFailure: () -> Unit): Result<Unit> {
        val result = runCatching<Unit> {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage(PACKAGE_NAME)
                data = Uri.parse(url)

                ContextCompat.startActivity(context, this, null)
            }
        }
        // The caller's callback runs after logging; the failure Result is still returned.
        result.onFailure { exception ->
            exception.printStackTrace()
            onFailure.invoke()
        }
        return result
    }

    /**
     * Opens the Xiaohongshu website.
     */
    fun openWebsite(context: Context): Result<Unit> {
        return openUriInContext(Uri.parse(WEB_URL), context)
    }

    /**
     * Opens a specific user's profile page on the Xiaohongshu website.
     */
    fun openUserWebProfile(context: Context, userId: String): Result<Unit> {
        return openUriInContext(Uri.parse("$WEB_URL/user/profile/$userId"), context)
    }

    /**
     * Opens the native app if it is installed, otherwise the website.
     */
    fun launch(context: Context): Result<Any> {
        // openApp still falls back to the website when no launch intent exists.
        return if (isAppInstalled(context)) openApp(context) else openWebsite(context)
    }
}
