package com.dorravio.looklock.network.manager

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.network.ApiResult
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App configuration from the server (GET /api/config), kept for the process.
 */
@Singleton
class LookLockConfigManager @Inject constructor(private val configApiService: ConfigApiService) {

    companion object

    @Volatile
    private var config: ConfigResponse? = null

    /**
     * Fetches the configuration; callback runs on the main thread with it, or null on failure
     * (the last fetched value stays in force).
     */
    fun fetchConfig(callback: (ConfigResponse?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = runCatching { configApiService.getConfig() }.getOrNull()
            if (response?.status == ApiResult.STATUS_SUCCESS && response.data != null) {
                config = response.data
            }
            withContext(Dispatchers.Main) { callback(config) }
        }
    }

    /** Free users' daily send limit; 0 until the configuration is fetched. */
    fun getNoProScreenLockLimit(): Int = config?.noProScreenLockLimit ?: 0
}

/**
 * LookLockConfigManager 的扩展属性，通过 Hilt EntryPoint 获取实例
 */
val LookLockConfigManager.Companion.instance: LookLockConfigManager
    get() = EntryPointAccessors.fromApplication(
        appContext,
        LookLockConfigManagerEntryPoint::class.java
    ).lookLockConfigManager()
