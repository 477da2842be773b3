/*
 * Token data parsed by Moshi through a generated adapter. @Keep stops code shrinking from removing
 * the class, and every String field may be null.
 */
package com.dorravio.qiniu.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QiniuTokenModel(
    /**
     * token 过期时间
     */
    val expiration: Int,

    /**
     * 文件地址
     */
    val host: String?,

    /**
     * 是否永久
     */
    val permanent: Boolean,

    /**
     * 七牛地址 ID
     */
    val region_id: String?,

    /**
     * 七牛 token
     */
    val token: String?,

    )
