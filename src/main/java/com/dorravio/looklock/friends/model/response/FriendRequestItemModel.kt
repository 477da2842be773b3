/*
 * Friend request entry read by Moshi; id falls back to 0 when the JSON omits it, and the other
 * three fields may be null.
 */
package com.dorravio.looklock.friends.model.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FriendRequestItemModel(
    val avatar: String?,
    val id: Int = 0,
    val nickname: String?,
    val user_id: String?
)
