/*
 * Declares the Retrofit endpoints for login, third-party login, user info, password reset and
 * account deletion. Each call is a suspend function returning the ApiResponse wrapper. The
 * implementation comes from NetworkModule, and loginApiService() fetches that same singleton
 * through the Hilt entry point for code that cannot take injection.
 */
package com.dorravio.looklock.login.apiservice

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.login.model.request.LoginRequestPrams
import com.dorravio.looklock.login.model.request.LoginWithPlatformRequestPrams
import com.dorravio.looklock.login.model.response.LoginResponse
import com.dorravio.looklock.login.model.response.UserInfoModel
import com.dorravio.looklock.network.model.ApiResponse
import dagger.hilt.android.EntryPointAccessors
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginApiService {

    /**
     * 登录
     */
    @POST("/api/v1/user/login")
    suspend fun login(@Body requestPrams: LoginRequestPrams): ApiResponse<LoginResponse>

    /**
     * 第三方平台登录
     */
    @POST("/api/v1/user/token_login")
    suspend fun loginWithThirdPlatform(@Body requestPrams: LoginWithPlatformRequestPrams): ApiResponse<LoginResponse>

    /**
     * 获取用户信息
     */
    @GET("/api/v1/user/info")
    suspend fun getUserInfo(): ApiResponse<UserInfoModel>

    /**
     * 重置密码
     */
    @POST("/api/v1/user/email/resetpasswd/code")
    suspend fun resetPassword(@Body requestPrams: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 注销
     */
    @GET("/api/v1/user/deregister")
    suspend fun deleteAccount(): ApiResponse<Any>
}

/**
 * 提供一个便捷的应用范围单例API，可以在任何场景下访问
 */
fun loginApiService(): LoginApiService {
    // appContext must already be set; the lookup runs on every call but returns the single
    // instance.
    val entryPoint =
        EntryPointAccessors.fromApplication(appContext, LoginApiServiceEntryPoint::class.java)
    return entryPoint.loginApiService()
}
