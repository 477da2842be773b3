/*
 * Formats times for display: a compact yyyyMMdd date from epoch milliseconds, and relative labels
 * for server timestamp strings.
 */
package com.dorravio.looklock.common.utils

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.resource.ResourceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date of a millisecond time as yyyyMMdd, e.g. a path segment.
 */
fun Long.toFormattedDate(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(this))

/**
 * "yyyy-MM-dd HH:mm:ss" (local time) as relative text: just now, minutes, hours, days ago, else the
 * date. Unparsable text is returned as it is.
 */
fun toFriendlyTime(time: String?): String {
    if (time.isNullOrEmpty()) return ""
    val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time) }.getOrNull() ?: return time
    // Integer division truncates, so 119 seconds ago gives 1 minute and "1m". A time in the future
    // gives a count below 1 and so shows "just now".
    val minutes = (System.currentTimeMillis() - date.time) / 60_000
    return when {
        minutes < 1 -> ResourceManager.getString(appContext, "time_just_now")
        minutes < 60 -> "${minutes}m"
        minutes < 24 * 60 -> "${minutes / 60}h"
        // Seven days or more falls back to the first 10 characters, the yyyy-MM-dd part of the
        // input.
        minutes < 7 * 24 * 60 -> "${minutes / (24 * 60)}d"
        else -> time.substring(0, 10)
    }
}
