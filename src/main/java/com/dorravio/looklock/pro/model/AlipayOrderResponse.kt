/*
 * Moshi model for the Alipay order reply, holding only the orderStr string.
 */
package com.dorravio.looklock.pro.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AlipayOrderResponse(
    @Json(name = "orderStr") val orderStr: String
)
