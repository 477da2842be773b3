/*
 * Drives the friends screen: it loads the friend list and pending requests, answers requests,
 * sends requests by share code, and deletes or reports friends. Every action launches a coroutine
 * in viewModelScope and makes the service call on Dispatchers.IO. HTTP, IO and other exceptions
 * are turned into ApiResult.Error, so the result is handled back on the main dispatcher through
 * LiveData posts and toasts. The friend list starts from the FriendsManager cache, and each
 * successful getFriends replaces it and writes it back to that cache. Successful handleRequest and
 * delete calls go through getFriends to reload the list.
 */
package com.dorravio.looklock.friends.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dorravio.looklock.common.base.BaseViewModel
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.dialog.hideLoading
import com.dorravio.looklock.common.dialog.showLoading
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.friends.apiservice.FriendApiService
import com.dorravio.looklock.friends.manager.FriendsManager
import com.dorravio.looklock.friends.model.request.FriendAddRequestPrams
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.friends.model.response.FriendRequestItemModel
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.resource.ResourceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the FriendApiService. The screen reads all results through the three
 * MutableLiveData fields, or through toasts.
 */
@HiltViewModel
class FriendViewModel @Inject constructor(private val apiService: FriendApiService) :
    BaseViewModel() {

    /**
     * Starts with the cached list from FriendsManager and is replaced by server data whenever
     * getFriends succeeds.
     */
    val friendsLiveData = MutableLiveData<List<FriendItemModel>>()

    /**
     * Only written on success, so a failed load keeps the previous list and shows a toast.
     */
    val requestListLiveData = MutableLiveData<List<FriendRequestItemModel>>()

    /**
     * Starts false. addFriend posts true on success and false on failure, so an observer sees the
     * outcome of every attempt.
     */
    val friendRequestAddState = MutableLiveData(false)

    init {
        // Seeds the cached friends so the list can be drawn before any network call finishes.
        // postValue delivers the value to the main thread later, not right away.
        friendsLiveData.postValue(FriendsManager.instance.getFriends())
    }

    fun getFriends() {
        viewModelScope.launch {
            // The catch order matters: Exception catches everything, so the more specific
            // HttpException and IOException handlers must come before it.
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.getFriendList()
                    ApiResult.fromResponse(response)
                } catch (e: retrofit2.HttpException) {
                    // Keeps the HTTP status code and message so the error branch can show the
                    // server's reason.
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: java.io.IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    // localizedMessage can be null. Callers then fall back to the error_unknown
                    // string.
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }

            // A failed refresh is silent here: no toast, and friendsLiveData keeps its cached or
            // earlier value.
            when (result) {
                is ApiResult.Success -> {
                    friendsLiveData.postValue(result.data)
                    // The list goes to FriendsManager as JSON through a raw List adapter. Null
                    // data is stored as an empty string, not as "[]".
                    FriendsManager.instance.refresh(
                        if (result.data == null) "" else moshi.adapter(
                            List::class.java
                        ).toJson(result.data)
                    )
                }

                is ApiResult.Error -> {}
            }
        }
    }

    fun getRequestList() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.getRequestList()
                    ApiResult.fromResponse(response)
                } catch (e: retrofit2.HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: java.io.IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }

            when (result) {
                is ApiResult.Success -> {
                    requestListLiveData.postValue(result.data)
                }

                is ApiResult.Error -> {
                    // When the error has no message, the localized error_unknown text is shown
                    // instead.
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                }
            }
        }
    }

    /**
     * Sends the request id and action.id as a map body. The same call handles both accepting and
     * any other FriendAction.
     */
    fun handleRequest(requestId: String, action: FriendAction) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.handleRequest(
                        mapOf("request_id" to requestId, "action" to action.id)
                    )
                    ApiResult.fromResponse(response)
                } catch (e: retrofit2.HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: java.io.IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }

            when (result) {
                is ApiResult.Success -> {
                    // getFriends starts its own coroutine and this code does not wait for it. The
                    // success toast can therefore appear before the refreshed list is posted.
                    getFriends()
                    // Only an accepted request adds a friend.
                    if (action == FriendAction.AGREE) toast(ResourceManager.getString(appContext, "friend_add_success"))
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                }
            }
        }
    }

    fun addFriend(shareCode: String) {
        // The loading dialog opens before the coroutine starts. Every exception is caught inside
        // withContext, so control always reaches hideLoading.
        showLoading()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.addFriend(
                        FriendAddRequestPrams(shareCode)
                    )
                    ApiResult.fromResponse(response)
                } catch (e: retrofit2.HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: java.io.IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            // Closing the dialog before the when block means both the success and the error branch
            // leave it hidden.
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    toast(ResourceManager.getString(appContext, "friend_request_sent"))
                    // Posting true lets the screen react once the request has been sent, for
                    // example by closing the add dialog.
                    friendRequestAddState.postValue(true)
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                    friendRequestAddState.postValue(false)
                }
            }
        }
    }

    /**
     * The friend id goes in a map under friend_id. On success the list is reloaded from the server
     * instead of removing the entry locally.
     */
    fun delete(friendId: String) {
        showLoading()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.delete(mapOf("friend_id" to friendId))
                    ApiResult.fromResponse(response)
                } catch (e: retrofit2.HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: java.io.IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    getFriends()
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                }
            }
        }
    }

    /**
     * Each call wraps the global user-info flow in a new LiveData, so observers should subscribe
     * once rather than on every call.
     */
    fun onUserInfoChanges(): LiveData<String> {
        return GlobalFlow.STATE_USER_INFO.asLiveData()
    }

    /**
     * Sends the friend id under report_id with a fixed report_type. Only a toast reports the
     * outcome, and no LiveData changes.
     */
    fun report(friendId: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.reportIllegal(
                        mapOf(
                            "report_id" to friendId,
                            "report_type" to 2
                        )
                    )
                    ApiResult.fromResponse(response)
                } catch (e: retrofit2.HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: java.io.IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }

            when (result) {
                is ApiResult.Success -> {
                    toast(ResourceManager.getString(appContext, "toast_report_success"))
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                }
            }
        }
    }

}
