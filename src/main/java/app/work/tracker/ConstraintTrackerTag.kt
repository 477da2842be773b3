package app.work.tracker

import androidx.work.Logger

/**
 * Log tag for the constraint tracker.
 */
object ConstraintTrackerTag {
    /**
     * tagWithPrefix adds WorkManager's log prefix and may shorten long names.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")

    fun getTag(): String = TAG
}
