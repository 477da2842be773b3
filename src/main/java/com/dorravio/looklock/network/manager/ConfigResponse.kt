/*
 * Configuration payload; when the JSON field is absent, the limit takes its default of 0.
 */
package com.dorravio.looklock.network.manager

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ConfigResponse(
    @Json(name = "no_pro_screen_lock_limit")
    val noProScreenLockLimit: Int = 0
)
