/*
 * Adds an Authorization bearer header to each outgoing request when the user service, found
 * through TheRouter, returns a non-empty token; otherwise the request goes on unchanged.
 */
package com.dorravio.looklock.network.interceptor

import com.dorravio.looklock.provider.IUserService
import com.therouter.TheRouter
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 认证拦截器
 * 
 * 职责：
 * - 有 token 时为请求添加 Authorization 请求头
 * - 从 UserService 获取 token，格式为 "Bearer <token>"
 */
class AuthInterceptor : Interceptor {
    /**
     * The getter runs the TheRouter lookup on every access instead of caching it, and a null
     * service means no header.
     */
    private val userService: IUserService?
        get() = TheRouter.get(IUserService::class.java)
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userService?.getToken()
        val original = chain.request()
        
        val request = if (!token.isNullOrEmpty()) {
            original.newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        } else {
            original
        }
        
        return chain.proceed(request)
    }
}
