/*
 * Declares the Retrofit call that gets app configuration inside an ApiResponse envelope.
 */
package com.dorravio.looklock.network.manager

import com.dorravio.looklock.network.model.ApiResponse
import retrofit2.http.GET

/**
 * 配置服务
 * 用于获取应用配置，如非 Pro 用户的屏幕锁定限制
 */
interface ConfigApiService {
    @GET("/api/config")
    suspend fun getConfig(): ApiResponse<ConfigResponse>?
}
