/*
 * Declares the suspend Retrofit calls for the pro purchase flow: fetching products, creating a
 * WeChat or Alipay order for a product id, and redeeming a code. Every reply comes wrapped in
 * ApiResponse.
 */
package com.dorravio.looklock.pro.apiservice

import com.dorravio.looklock.network.model.ApiResponse
import com.dorravio.looklock.pro.model.AlipayOrderResponse
import com.dorravio.looklock.pro.model.CreateOrderRequest
import com.dorravio.looklock.pro.model.ProProductResponse
import com.dorravio.looklock.pro.model.RedeemCodeRequest
import com.dorravio.looklock.pro.model.WeChatOrderResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProApiService {

    @GET("/api/member/v1/pro_item")
    suspend fun getProProduct(): ApiResponse<List<ProProductResponse>>

    @POST("/api/member/v1/create_order/wx")
    suspend fun createWeChatOrder(@Body body: CreateOrderRequest): ApiResponse<WeChatOrderResponse>

    /**
     * This call sits under the user path rather than the member path, and its payload is left
     * untyped as Any.
     */
    @POST("/api/v1/user/redeem_code")
    suspend fun redeemCode(@Body body: RedeemCodeRequest): ApiResponse<Any>

    @POST("/api/member/v1/create_order/alipay")
    suspend fun createAlipayOrder(@Body body: CreateOrderRequest): ApiResponse<AlipayOrderResponse>
}
