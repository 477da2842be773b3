package com.dorravio.looklock.friends.model.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Body of add_request: the share code of the user to invite (same key as infobycode and the link).
 */
@Keep
@JsonClass(generateAdapter = true)
data class FriendAddRequestPrams(val share_code: String?)
