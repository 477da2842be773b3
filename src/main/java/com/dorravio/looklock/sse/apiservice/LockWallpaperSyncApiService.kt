/*
 * Retrofit interface for lock screen sync. One suspend call fetches the latest lock screen sent to
 * the user, and the other reports one as applied. The paths begin with a slash, so they resolve
 * from the host root whatever path the base URL has.
 */
package com.dorravio.looklock.sse.apiservice

import com.dorravio.looklock.network.model.ApiResponse
import com.dorravio.looklock.sse.model.LockScreenSyncModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LockWallpaperSyncApiService {

    /**
     * The latest lock screen received; installed = false while it is not applied yet.
     */
    @GET("/api/v1/lockscreen/sync/latest")
    suspend fun lockScreenInfo(): ApiResponse<LockScreenSyncModel>

    /**
     * Marks a lock screen applied: {"sync_screen_id": id}. Declared as Map: Moshi has no adapter
     * for the concrete HashMap type.
     */
    @POST("/api/v1/lockscreen/sync/success")
    suspend fun syncSuccess(@Body params: Map<String, String>): ApiResponse<Any>
}
