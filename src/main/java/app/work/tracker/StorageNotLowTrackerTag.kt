package app.work.tracker

import androidx.work.Logger

/**
 * Log tag for the storage-not-low tracker.
 */
object StorageNotLowTrackerTag {
    /**
     * tagWithPrefix adds WorkManager's log prefix and may shorten long names.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")

    fun getTag(): String = TAG
}
