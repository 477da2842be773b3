package app.work.tracker

import androidx.work.Logger

/**
 * Log tag for the battery charging tracker.
 */
object BatteryChargingTrackerTag {
    /**
     * tagWithPrefix adds WorkManager's log prefix and may shorten long names.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")

    fun getTag(): String = TAG
}
