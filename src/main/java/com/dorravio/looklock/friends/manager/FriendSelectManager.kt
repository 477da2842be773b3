/*
 * Keeps the user's last friend selection as JSON in the "friend_select" MMKV store and combines it
 * with the cached list from FriendsManager. Each read parses the stored JSON afresh, and empty or
 * unreadable text counts as no selection. When nothing is selected, getSelectedFriendIds falls
 * back to every cached friend id.
 */
package com.dorravio.looklock.friends.manager

import com.dorravio.looklock.common.utils.mmkv.MMKVImpl
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.squareup.moshi.Types

/**
 * 好友选择管理器，用于存储选择的好友
 */
class FriendSelectManager : MMKVImpl("friend_select") {
    companion object {
        val instance by lazy { FriendSelectManager() }
    }

    fun reset() {
        lastSelectFriendsJson = ""
    }

    /**
     * An empty string means no selection, and both reset and setLastSelectFriends(null) write it.
     */
    private var lastSelectFriendsJson: String? by mmkvString("")

    fun getAllFriends(): List<FriendItemModel> {
        val allFriends = FriendsManager.instance.getFriends()
        // 如果最近选择的好友列表为null，则直接返回全部好友列表
        return getLastSelectFriends()?.let { select ->
            for (friend in allFriends) {
                // Marks each cached friend by whether it appears in the saved selection, so with
                // no saved selection every friend ends up unchecked.
                friend.checked = select.contains(friend)
            }
            allFriends
        } ?: allFriends
    }

    /**
     * 获取上次选择的好友列表
     */
    fun getLastSelectFriends(): List<FriendItemModel>? {
        val adapter = moshi.adapter<List<FriendItemModel>>(Types.newParameterizedType(List::class.java, FriendItemModel::class.java))

        val list =
            lastSelectFriendsJson?.let {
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

    fun setLastSelectFriends(friends: List<FriendItemModel>?) {
        val adapter = moshi.adapter(List::class.java)
        lastSelectFriendsJson = friends?.let {
            adapter.toJson(it)
        } ?: ""
    }

    fun getSelectedFriendIds(): List<String> {
        val last = getLastSelectFriends()
        val ids = last?.map { it.friend_id }
        // An empty selection counts as all friends, so after reset the ids of the full cached list
        // are returned.
        if (ids == null || ids.isEmpty()) {
            return FriendsManager.instance.getAllFriendsIds()
        }
        return ids
    }
}
