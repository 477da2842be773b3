/*
 * Request body with an avatar and nickname, serialized by a generated Moshi adapter.
 */
package com.dorravio.looklock.account.model.request

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateInfoRequestPrams(
    val avatar: String,
    val nickname: String,
)
