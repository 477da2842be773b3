package app.work.tracker

import androidx.work.Logger

/**
 * Log tag for the broadcast receiver constraint tracker.
 */
object BroadcastReceiverConstraintTrackerTag {
    /**
     * tagWithPrefix adds WorkManager's log prefix and may shorten long names.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

    fun getTag(): String = TAG
}
