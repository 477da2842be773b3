/*
 * Moshi response holding a nullable history list and page info, plus a show_red flag that defaults
 * to false.
 */
package com.dorravio.looklock.lockscreen.model.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LockScreenHistoryResponse(val lock_screen_history: List<LockScreenHistoryItem>?,val page: PageInfo?,val show_red:Boolean = false)
