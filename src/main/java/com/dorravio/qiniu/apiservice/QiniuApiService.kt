/*
 * Retrofit interface. The suspending getToken requests an upload token, sends permanent as a query
 * parameter, and may return null.
 */
package com.dorravio.qiniu.apiservice

import com.dorravio.looklock.network.model.ApiResponse
import com.dorravio.qiniu.model.QiniuTokenModel
import retrofit2.http.GET
import retrofit2.http.Query

interface QiniuApiService {

    /**
     * 获取七牛 token
     */
    @GET("/api/v1/upload/token")
    suspend fun getToken(
        @Query("permanent") permanent: Boolean
    ): ApiResponse<QiniuTokenModel>?
}
