/*
 * Either the single ProUpgradeItem object or a wrapped LockScreenHistoryItem.
 */
package com.dorravio.looklock.lockscreen.model.response

sealed class HistoryListItem {
    object ProUpgradeItem : HistoryListItem()
    data class HistoryItem(val data: LockScreenHistoryItem) : HistoryListItem()
}
