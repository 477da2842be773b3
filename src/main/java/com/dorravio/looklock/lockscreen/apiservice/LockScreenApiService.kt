package com.dorravio.looklock.lockscreen.apiservice

import com.dorravio.looklock.lockscreen.model.request.SyncLockScreenRequestPrams
import com.dorravio.looklock.lockscreen.model.response.LockScreenHistoryResponse
import com.dorravio.looklock.lockscreen.model.response.ReadHistoryResponse
import com.dorravio.looklock.network.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 锁屏相关接口
 */
interface LockScreenApiService {

    /**
     * 发送锁屏壁纸给好友，to_friends 为空表示全部好友
     */
    @POST("/api/v1/lockscreen/sync")
    suspend fun syncLockScreen(@Body requestPrams: SyncLockScreenRequestPrams): ApiResponse<Any>

    /**
     * 发送与接收的历史记录，分页
     */
    @GET("/api/v1/lockscreen/history")
    suspend fun getHistoryList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiResponse<LockScreenHistoryResponse>

    /**
     * 标记历史记录已读，body {"id": id}
     */
    @POST("/api/v1/lockscreen/history/read")
    suspend fun readHistory(@Body requestPrams: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ReadHistoryResponse>
}
