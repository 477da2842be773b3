package com.dorravio.looklock.pro.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 微信支付订单响应
 */
@JsonClass(generateAdapter = true)
@Keep
data class WeChatOrderResponse(
    @Json(name = "orderId")
    val orderId: String?,
    @Json(name = "appId")
    val appId: String?,
    @Json(name = "partnerId")
    val partnerId: String?,
    @Json(name = "prepayId")
    val prepayId: String?,
    @Json(name = "packageValue")
    val packageValue: String?,
    @Json(name = "nonceStr")
    val nonceStr: String?,
    @Json(name = "timeStamp")
    val timeStamp: String?,
    @Json(name = "sign")
    val sign: String?
)
