/*
 * Fetches the user's pending friend requests after a one-second delay on an IO coroutine, wraps
 * each in a FriendApplyDialog tied to the current top activity, and queues them. Back on the main
 * thread, show displays the queue head through XPopup. Its callback removes that head once shown
 * and calls show again on dismissal, so dialogs appear one at a time until the queue is empty or
 * no activity is on top. A failed request only shows a toast. One shared instance comes from a
 * lazily created companion property.
 */
package com.dorravio.looklock.friends.manager

import androidx.lifecycle.LifecycleCoroutineScope
import app.router.ActivityStackManager
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.friends.apiservice.friendApiService
import com.dorravio.looklock.friends.dialog.FriendApplyDialog
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendApplyManager {
    // Filled on an IO thread and emptied on the main thread.
    private val dialogs = Collections.synchronizedList(mutableListOf<BasePopupView>())

    // Shows the queued dialogs one after another; each dismissal shows the next one.
    fun show() {
        // With no activity on top, nothing is shown and the queued dialogs wait for a later show
        // call.
        val activity = ActivityStackManager.top ?: return
        val view = dialogs.firstOrNull() ?: return
        XPopup.Builder(activity).setPopupCallback(object : XPopupCallback {
            override fun onDismiss(popupView: BasePopupView?) {
                // Re-entering show reads the new head, so the chain stops by itself once the list
                // is empty.
                show()
            }

            override fun onShow(popupView: BasePopupView?) {
                // Dropping the head here means the next dismissal's show call reaches the
                // following dialog.
                dialogs.removeAt(0)
            }

            override fun onClickOutside(popupView: BasePopupView?) {

            }

            override fun onDrag(
                popupView: BasePopupView?,
                value: Int,
                percentPlus: Float,
                upOrLeft: Boolean
            ) {
            }

            override fun beforeShow(popupView: BasePopupView?) {

            }

            override fun beforeDismiss(popupView: BasePopupView?) {

            }

            override fun onCreated(popupView: BasePopupView?) {

            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }

            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

            }

        }).enableDrag(false)
            .asCustom(view)
            .show()
    }

    fun handleFriendApply(lifeScope: LifecycleCoroutineScope) {
        lifeScope.launch(Dispatchers.IO) {
            delay(1000)
            when (val result = safeApiCall {
                friendApiService().getRequestList()
            }) {
                is ApiResult.Success -> {
                    // Null or empty data ends the coroutine quietly, with no toast and no dialog.
                    result.data?.let { data ->
                        if (data.isEmpty()) return@launch
                        for (item in data) {
                            // An item is skipped when no activity is on top, so some requests can
                            // get no dialog.
                            val topActivity = ActivityStackManager.top ?: continue
                            FriendApplyDialog(topActivity).apply {
                                friendApply = item
                                dialogs.add(this)
                            }
                        }
                        // Popups must be shown on the main thread, even though the list was filled
                        // on IO.
                        withContext(Dispatchers.Main) {
                            show()
                        }
                    }
                }

                is ApiResult.Error -> {
                    (result.message ?: ResourceManager.getString(appContext, "error_unknown")).toast()
                }
            }
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same manager and queue.
         */
        val instance by lazy {
            FriendApplyManager()
        }
    }
}
