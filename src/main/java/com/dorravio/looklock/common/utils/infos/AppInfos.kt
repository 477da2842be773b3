/*
 * Exposes the installed app's versionName, read once from the package manager and then kept for
 * the life of the process.
 */
package com.dorravio.looklock.common.utils.infos

import com.dorravio.looklock.common.context.appContext

/**
 * 应用信息
 */
object AppInfos {
    /** versionName of the installed package, or null when it cannot be read. */
    val versionName: String? by lazy {
        runCatching { appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName }.getOrNull()
    }
}
