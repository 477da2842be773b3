package com.dorravio.looklock.login.apiservice

import com.dorravio.looklock.common.context.appContext
import dagger.hilt.android.EntryPointAccessors

/**
 * 提供一个便捷的应用范围单例API，可以在任何场景下访问
 */
fun loginApiService(): LoginApiService {
    // Looks the entry point up on every call. The returned service is the same @Singleton instance
    // each time.
    val entryPoint =
        EntryPointAccessors.fromApplication(appContext, LoginApiServiceEntryPoint::class.java)
    return entryPoint.loginApiService()
}
