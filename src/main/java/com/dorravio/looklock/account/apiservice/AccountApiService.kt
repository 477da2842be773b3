/*
 * Retrofit declaration for posting arbitrary user profile fields as a map body and receiving the
 * server's generic response.
 */
package com.dorravio.looklock.account.apiservice

import com.dorravio.looklock.network.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApiService {

    /**
     * 更新用户信息
     */
    @POST("/api/v1/user/update/userinfo")
    suspend fun updateUserInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>
}
