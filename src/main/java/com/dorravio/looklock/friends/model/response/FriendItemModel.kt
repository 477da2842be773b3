package com.dorravio.looklock.friends.model.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FriendItemModel(
    val avatar: String,
    val friend_id: String,
    val nickname: String
) {
    /**
     * The no-argument form fills every field with an empty string.
     */
    constructor() : this("", "", "")

    var checked: Boolean = false
    var isHeader: Boolean = false
    var isFooter: Boolean = false

    /**
     * Identity is friend_id alone; avatar, nickname and the checked, isHeader and isFooter flags
     * never affect equality, nor the hash code.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FriendItemModel) {
            this.friend_id == other.friend_id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int = friend_id.hashCode()

    override fun toString(): String {
        return "FriendItemModel(avatar=$avatar, friend_id=$friend_id, nickname=$nickname)"
    }


}
