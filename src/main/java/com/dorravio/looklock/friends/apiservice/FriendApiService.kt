/*
 * Declares the Retrofit endpoints for sending, listing and handling friend requests, listing and
 * deleting friends, looking up a user by code and reporting. Each is a suspend call that returns
 * an ApiResponse wrapper. The top-level accessor reads the Hilt-provided instance through an entry
 * point, so classes that Hilt does not inject, such as dialogs, can still call it.
 */
package com.dorravio.looklock.friends.apiservice

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.friends.model.request.FriendAddRequestPrams
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.friends.model.response.FriendRequestItemModel
import com.dorravio.looklock.network.model.ApiResponse
import dagger.hilt.android.EntryPointAccessors
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

// Keeps Map<String, Any> bodies free of wildcards, which Retrofit refuses.
@JvmSuppressWildcards
interface FriendApiService {

    @POST("/api/v1/friend/add_request")
    suspend fun addFriend(@Body param: FriendAddRequestPrams): ApiResponse<Any>

    /**
     * The body is an untyped map, so the caller alone decides the key names.
     */
    @POST("/api/v1/user/infobycode")
    suspend fun getInfoByCode(@Body requestMap: Map<String, Any>): ApiResponse<FriendRequestItemModel>

    @GET("/api/v1/friend/request_list")
    suspend fun getRequestList(): ApiResponse<List<FriendRequestItemModel>>

    /**
     * Like delete and reportIllegal, this takes a loose map body and ignores the typed payload of
     * the reply.
     */
    @POST("/api/v1/friend/handle_request")
    suspend fun handleRequest(@Body request: Map<String,Any>): ApiResponse<Any>

    @GET("/api/v1/friend/list")
    suspend fun getFriendList(): ApiResponse<List<FriendItemModel>>

    @POST("/api/v1/friend/delete")
    suspend fun delete(@Body request: Map<String,Any>): ApiResponse<Any>

    @POST("/api/v1/user/report_illegal")
    suspend fun reportIllegal(@Body request: Map<String,Any>): ApiResponse<Any>

}

/**
 * Resolves the instance from the application's singleton component on every call and does not
 * cache it here.
 */
fun friendApiService(): FriendApiService {
    return EntryPointAccessors.fromApplication(
        appContext, FriendApiServiceEntryPoint::class.java
    ).friendApiService()
}
