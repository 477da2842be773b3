package com.dorravio.looklock.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 接口统一返回体
 *
 * @param T data 字段的类型
 */
@Keep
@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val status: Int,
    val message: String,
    val data: T?
)
