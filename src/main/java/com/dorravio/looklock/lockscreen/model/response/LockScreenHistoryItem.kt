package com.dorravio.looklock.lockscreen.model.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LockScreenHistoryItem(
        val by_author: String?,
        val avatar: String?,
        val created_at: String?,
        val extra: String?,
        val id: Int?,
        val img: String?,
        val pid: Int?,
        val sender_id: String?,
        var show_red: Boolean = false,
        val status: Int?,
        val type: Int?,
        val user_id: String?,
        val scale_param: String?
) {

    /**
     * Fixed at construction; two null ids also count as equal here, so the item reads as self.
     */
    val isSelf = sender_id == user_id

    // A missing image or scale parameter counts as empty, not as the text "null".
    val thumbImage = img.orEmpty() + scale_param.orEmpty()

    // Two history items are the same entry when their ids match.
    override fun equals(other: Any?): Boolean {
        // Any other type falls back to the default identity check.
        return if (other is LockScreenHistoryItem) {
            this.id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int = id.hashCode()
}
