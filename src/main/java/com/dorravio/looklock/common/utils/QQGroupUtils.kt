/*
 * Holds the help entry point for the non-international build; it routes to the feedback web page,
 * titled with the account_feedback string.
 */
package com.dorravio.looklock.common.utils

import android.app.Activity
import app.router.AppRouter
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager

/**
 * 加入 QQ 群（非国际版的帮助入口）
 */
object QQGroupUtils {

    /**
     * No group key is configured to build the QQ join link from, so this opens the feedback page,
     * which the help buttons of the international build use as well.
     */
    fun joinQQGroup(activity: Activity) {
        AppRouter.openWeb(Urls.FEEDBACK, ResourceManager.getString(activity, "account_feedback"))
    }
}
