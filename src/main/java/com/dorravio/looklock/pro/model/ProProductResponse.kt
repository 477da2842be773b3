/*
 * Moshi model for one product; note that its description arrives under the capitalised key
 * "Content".
 */
package com.dorravio.looklock.pro.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProProductResponse(
    @Json(name = "Content") val content: String,
    @Json(name = "name") val name: String,
    @Json(name = "period") val period: Int,
    @Json(name = "price") val price: Double,
    @Json(name = "product_id") val productId: String,
    var isSelect: Boolean = false
) {
    /**
     * Rounds to two decimals, so 9.9 shows as ¥9.90; the separator follows the default locale.
     */
    fun getFormatPrice() = "¥" + String.format("%.2f", price)
}
