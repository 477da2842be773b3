package com.dorravio.looklock.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Empty Response 的占位数据
 */
@Keep
@JsonClass(generateAdapter = true)
data class EmptyResponse(val dummy: String? = null)
