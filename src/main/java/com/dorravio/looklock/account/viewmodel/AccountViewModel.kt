/*
 * Lets the account screen change the user's avatar or nickname on the server and watch user-info
 * state. updateAvatar uploads the picked image first, then both edits go through updateUserInfo,
 * which calls the API and runs the given callback to update the local user service only on
 * success. Failures, whether of the upload or of the request, show a toast instead.
 */
package com.dorravio.looklock.account.viewmodel

import kotlinx.coroutines.flow.distinctUntilChanged
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.upload.QiNiuFileUploader

import com.dorravio.looklock.account.apiservice.AccountApiService
import com.dorravio.looklock.common.base.BaseViewModel
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val apiService: AccountApiService,
) : BaseViewModel() {

    /**
     * Looked up through TheRouter and may be null, in which case the success callbacks change
     * nothing locally.
     */
    val userService: IUserService? = TheRouter.get(IUserService::class.java)

    /**
     * 监听用户信息变化
     */
    fun onUserInfoChanges(): LiveData<String> {
        // distinctUntilChanged keeps observers from being notified again when the same user-info
        // string is emitted twice in a row.
        return GlobalFlow.STATE_USER_INFO.distinctUntilChanged().asLiveData()
    }

    /**
     * 更新头像
     */
    fun updateAvatar(uri: Uri?) {
        // The upload runs on the IO dispatcher, and a null uri is handed to the uploader as it is.
        viewModelScope.launch(Dispatchers.IO) {
            val permanentUrl = QiNiuFileUploader.uploadFile {
                permanent = true
                fileUri = uri
            }
            // A null or empty URL counts as a failed upload, so the server is never called.
            if (permanentUrl.isNullOrEmpty()) {
                toast(ResourceManager.getString(appContext, "account_avatar_upload_failed"))
                return@launch
            }
            val params = hashMapOf<String, Any>().apply {
                put("avatar", permanentUrl)
            }
            // The local avatar changes only once the server has taken it.
            updateUserInfo(params) { userService?.updateAvatar(permanentUrl) }
        }
    }

    /**
     * 更新昵称
     */
    fun updateNickName(nickname: String) {
        val params = hashMapOf<String, Any>().apply {
            put("nickname", nickname)
        }
        // As with the avatar, the local name changes only once the server has taken it.
        updateUserInfo(params) { userService?.updateUserName(nickname) }
    }

    private fun updateUserInfo(params: Map<String, Any>, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // The outcome comes back as an ApiResult and is handled below as either Success or
            // Error.
            val result = safeApiCall {
                apiService.updateUserInfo(params)
            }
            when (result) {
                is ApiResult.Success -> {
                    onSuccess()
                }

                is ApiResult.Error -> {
                    // Falls back to the generic unknown-error string when the error carries no
                    // message.
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                }

            }
        }
    }
}
