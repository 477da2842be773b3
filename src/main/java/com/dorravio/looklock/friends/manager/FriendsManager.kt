/*
 * Caches the friend list as JSON in the "friends" MMKV store, opened in multi-process mode so
 * other processes see the same data. refresh either stores JSON handed in by the caller or, when
 * that is null or empty, starts a background network fetch that overwrites the cache only on
 * success. getFriends and getAllFriendsIds parse the cached JSON on each call, and reset replaces
 * it with an empty JSON array.
 */
package com.dorravio.looklock.friends.manager

import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.friends.apiservice.friendApiService
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.network.ApiResult
import com.dylanc.mmkv.MMKVOwner
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * 好友管理器，用于存储所有好友信息
 */
class FriendsManager : MMKVOwner(mmapID = "friends") {
    companion object {
        val instance by lazy { FriendsManager() }
    }

    // 多进程模式
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * Empty or unparseable text reads back as an empty list in getFriends.
     */
    private var friendListJson: String? by mmkvString()

    /**
     * 获取好友列表
     * 主动刷新，更新MMKV
     */
    private fun requestFriends() {
        // The new scope is not tied to any lifecycle, so refresh returns before the request
        // finishes, and a getFriends call made right after may still see the old cache.
        CoroutineScope(Dispatchers.IO).launch {
            val result: ApiResult<List<FriendItemModel>> =
                withContext(Dispatchers.IO) {
                    try {
                        val service = friendApiService()
                        ApiResult.fromResponse(service.getFriendList())
                    } catch (e: HttpException) {
                        // Failures become ApiResult.Error values, which the branch below ignores,
                        // so the previous cache stays in place.
                        ApiResult.Error(e.code(), e.message(), e)
                    } catch (e: IOException) {
                        ApiResult.Error(message = "网络异常", throwable = e)
                    } catch (e: Exception) {
                        ApiResult.Error(message = e.localizedMessage, throwable = e)
                    }
                }

            when (result) {
                is ApiResult.Success -> {
                    // A success with null data stores an empty string, which getFriends reads as
                    // an empty list.
                    friendListJson = result.data?.let {
                        moshi.adapter(List::class.java).toJson(it)
                    } ?: ""
                }

                is ApiResult.Error -> {
                }
            }
        }
    }

    /**
     * 获取所有好友id
     */
    fun getAllFriendsIds(): List<String> {
        return getFriends().map { it.friend_id }.toList()
    }

    /**
     * 获取所有好友
     */
    fun getFriends(): List<FriendItemModel> {
        val adapter = moshi.adapter<List<FriendItemModel>>(Types.newParameterizedType(List::class.java, FriendItemModel::class.java))

        val list =
            friendListJson?.let {
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    try {
                        adapter.fromJson(it) ?: emptyList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                }
            }
                ?: emptyList()

        return list.toList()
    }

    /**
     * 刷新好友列表
     */
    fun refresh(friends: String? = null) {
        friends?.let {
            if (it.isNotEmpty()) {
                // Caller-supplied JSON is stored as is, without parsing.
                friendListJson = it
                return
            }
        }
        // 如果为空需要主动刷新
        requestFriends()
    }

    fun reset() {
        friendListJson = "[]"
    }
}
