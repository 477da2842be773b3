/*
 * Moshi request body carrying an image, extra text, an is_again flag and an optional to_friends
 * list, with both strings defaulting to empty.
 */
package com.dorravio.looklock.lockscreen.model.request

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SyncLockScreenRequestPrams(var extra: String? = "", var img: String? = "", var is_again: Boolean = false,var to_friends:List<String>? = null)
