/*
 * Handles the main screen's send flow and the history list for the lock screen screens.
 * sendLockScreen compresses the picture, uploads it, posts the sync request and reports LOADING,
 * then SUCCESS or ERROR, through syncLockScreenStates. getHistoryList and readHistory keep a
 * process-wide cached first page and the unread red dot, sent on AppEventBus, in step with the
 * server. All network work runs through launchIO and safeApiCall, and results come back with
 * postValue.
 */
package com.dorravio.looklock.lockscreen.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.upload.QiNiuFileUploader
import com.dorravio.looklock.common.base.BaseViewModel
import com.dorravio.looklock.common.base.LoadStateParam
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.lubanCompress
import com.dorravio.looklock.common.utils.setToLockWallpaper
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.lockscreen.apiservice.LockScreenApiService
import com.dorravio.looklock.lockscreen.model.request.SyncLockScreenRequestPrams
import com.dorravio.looklock.lockscreen.model.response.LockScreenHistoryResponse
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * File-private: only code in this file can read or replace this cached history.
 */
private var _cacheHistory: LockScreenHistoryResponse? = null

/**
 * Main screen and history: sending a picture (compress, upload, sync request), the history pages
 * and the unread flag.
 */
@HiltViewModel
class LockScreenViewModel @Inject constructor(private val apiService: LockScreenApiService) :
    BaseViewModel() {

    companion object {
        /**
         * Default page size for getHistoryList.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * Declared nullable, so callers have to handle a missing service.
     */
    val userService: IUserService? = TheRouter.get(IUserService::class.java)

    // 发送状态：LOADING 发送中，SUCCESS 已发送，ERROR 带错误信息
    val syncLockScreenStates = MutableLiveData<LoadStateParam<Any?>?>()

    // 历史记录分页结果，data 为该页内容
    val historyStates = MutableLiveData<LoadStateParam<LockScreenHistoryResponse?>?>()

    /**
     * The first page last loaded by any screen, so a new history page can show it at once.
     */
    val cacheHistory: LockScreenHistoryResponse? get() = _cacheHistory

    fun onUserInfoChanges(): LiveData<String> {
        // Each call builds a new LiveData from the user info flow.
        return GlobalFlow.STATE_USER_INFO.asLiveData()
    }

    /**
     * Loads one page; the unread flag of the answer drives the red dot on the main screen.
     */
    fun getHistoryList(page: Int = 1, pageSize: Int = PAGE_SIZE) {
        launchIO {
            when (val result = safeApiCall { apiService.getHistoryList(page, pageSize) }) {
                is ApiResult.Success -> {
                    // Only the first page replaces the shared cache, so later pages never
                    // overwrite what a new screen shows first.
                    if (page == 1) _cacheHistory = result.data
                    // A null answer or a null flag counts as read, because show_red == true is
                    // then false.
                    AppEventBus.unReadLockWallpaperState.post(result.data?.show_red == true)
                    historyStates.postValue(LoadStateParam(LoadStateParam.LoadState.SUCCESS, "", result.data))
                }

                is ApiResult.Error -> historyStates.postValue(
                    LoadStateParam(LoadStateParam.LoadState.ERROR, errorText(result.message), null)
                )
            }
        }
    }

    /**
     * Marks one history item read; the answer says whether anything is still unread.
     */
    fun readHistory(id: Int?) {
        // A null id sends nothing.
        if (id == null) return
        launchIO {
            val result = safeApiCall { apiService.readHistory(mapOf("id" to id)) }
            if (result is ApiResult.Success) {
                // Updates the cached item in place, so a screen that opens from the cache shows it
                // as read. An item outside the cached first page leaves the cache unchanged.
                _cacheHistory?.lock_screen_history?.find { it.id == id }?.show_red = false
                // The server's answer, not this local edit, decides the red dot.
                AppEventBus.unReadLockWallpaperState.post(result.data?.show_red == true)
            }
        }
    }

    /**
     * Compresses and uploads the picture, then asks the server to set it on the chosen friends'
     * lock screens (all friends' ids when none is chosen). A success counts towards today's free
     * sends and, when allowed, sets the picture on this phone's lock screen too.
     */
    fun sendLockScreen(imageUri: Uri, allowSyncToLocal: Boolean, isAgain: Boolean = false) {
        // Uses setValue rather than postValue, so LOADING is visible at once on the calling
        // thread, which must be the main thread. Later states are posted from the IO coroutine.
        syncLockScreenStates.value = LoadStateParam.loading()
        launchIO {
            val compressed = imageUri.lubanCompress()
            val img = QiNiuFileUploader.uploadFile {
                permanent = true
                fileUri = compressed
            }
            // A failed upload yields null or empty, and the send ends with the generic error
            // before any request is made.
            if (img.isNullOrEmpty()) {
                syncLockScreenStates.postValue(LoadStateParam.error(errorText(null)))
                return@launchIO
            }
            val request = SyncLockScreenRequestPrams(
                img = img,
                is_again = isAgain,
                to_friends = FriendSelectManager.instance.getSelectedFriendIds().ifEmpty { null }
            )
            when (val result = safeApiCall { apiService.syncLockScreen(request) }) {
                is ApiResult.Success -> {
                    // Counted only after the server has accepted the send.
                    AppSettings.addUseSendLockScreenCount()
                    if (allowSyncToLocal) {
                        // A failure here does not undo the send.
                        runCatching { compressed.setToLockWallpaper() }.onFailure { it.printStackTrace() }
                    }
                    // Tells history screens to reload, so the new send appears.
                    AppEventBus.needRefreshHistoryList.post(true)
                    // SUCCESS carries the uploaded image address.
                    syncLockScreenStates.postValue(LoadStateParam.success(img))
                }

                is ApiResult.Error -> syncLockScreenStates.postValue(LoadStateParam.error(errorText(result.message)))
            }
        }
    }

    /**
     * A null or empty message gives the localized error_unknown text; any other message is passed
     * through unchanged.
     */
    private fun errorText(message: String?): String =
        if (message.isNullOrEmpty()) ResourceManager.getString(appContext, "error_unknown") else message
}
