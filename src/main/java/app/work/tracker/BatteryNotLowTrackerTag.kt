package app.work.tracker

import androidx.work.Logger

/**
 * Log tag and constants for the battery-not-low tracker.
 */
object BatteryNotLowTrackerTag {
    /**
     * tagWithPrefix adds WorkManager's log prefix and may shorten long names.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")

    const val LOW_BATTERY_THRESHOLD: Float = 0.15f

    fun getTag(): String = TAG
}
