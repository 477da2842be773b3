/*
 * Moshi request body shared by both order calls, sending the chosen id as product_id.
 */
package com.dorravio.looklock.pro.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateOrderRequest(
    @Json(name = "product_id") val productId: String,
)
