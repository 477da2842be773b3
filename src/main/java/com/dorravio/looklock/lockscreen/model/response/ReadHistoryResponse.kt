/*
 * Moshi response with a single show_red flag, which has no default.
 */
package com.dorravio.looklock.lockscreen.model.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReadHistoryResponse(val show_red:Boolean)
