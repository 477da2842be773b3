/*
 * Moshi-decoded page number and page size, both non-null Ints.
 */
package com.dorravio.looklock.lockscreen.model.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PageInfo(val page: Int, val page_size: Int)
