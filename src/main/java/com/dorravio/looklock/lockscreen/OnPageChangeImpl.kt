/*
 * Lets pages ask their host activity to switch the pager page.
 */
package com.dorravio.looklock.lockscreen

/**
 * Implemented by the activity that hosts the lock screen pages; index is the pager page.
 */
interface OnPageChangeImpl {
    fun changePage(index: Int)
}
