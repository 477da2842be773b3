package com.dorravio.looklock.sse.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * A lock screen sent to this user: from the "lockscreen-sync" event or the latest-sync query.
 * installed = true means it was already applied (or there is none).
 */
@JsonClass(generateAdapter = true)
@Keep
data class LockScreenSyncModel(
        val sync_screen_id: String? = null,
        val img: String? = null,
        val installed: Boolean? = null,
        val extra: String? = null,
        val sender_id: String? = null,
        val by_author: String? = null,
        val avatar: String? = null
)
