/*
 * Implements the IUserService contract, registered through TheRouter's ServiceProvider, by passing
 * each query and change on to the AccountManager singleton. Getters read the cached user info and
 * return null when no user is stored. The two change hooks push the current login flag or user
 * info into GlobalFlow on a Main-dispatcher coroutine, so other modules can observe account state
 * without depending on the login module.
 */
package com.dorravio.looklock.login.provider

import app.router.AppRouter

import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.login.model.response.UserInfoModel
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.provider.Urls

import com.therouter.inject.ServiceProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ServiceProvider(returnType = IUserService::class)
class UserServiceImpl : IUserService {
    /**
     * Runs block right away only when logged in; otherwise it opens the login route and drops
     * block, so callers must retry once login finishes.
     */
    override fun checkLogin(block: () -> Unit) {
        if (AccountManager.instance.isLogin()) {
            block()
        } else {
            AppRouter.login(true)
        }
    }

    override fun getAvatar(): String? {
        val userInfo = AccountManager.instance.userInfo()
        return userInfo?.avatar
    }

    override fun getShareCode(): String? {
        val userInfo = AccountManager.instance.userInfo()
        return userInfo?.shareCode
    }

    /**
     * Logged out gives an empty string; logged in gives BASE_URL, then "/ss/", the user id, and
     * "?lang=" with the device language, for example BASE_URL/ss/42?lang=en.
     */
    override fun getShareUrl(): String {
        if (!AccountManager.instance.isLogin()) {
            return ""
        }
        return Urls.BASE_URL + "/ss/" + getUserId() + "?lang=${DeviceInfos.language}"
    }

    override fun getToken(): String? {
        return AccountManager.instance.token()
    }

    override fun getUserId(): String? {
        val userInfo = AccountManager.instance.userInfo()
        return userInfo?.userId
    }

    override fun getUserName(): String? {
        val userInfo = AccountManager.instance.userInfo()
        return userInfo?.nickname
    }

    override fun isLogin(): Boolean {
        return AccountManager.instance.isLogin()
    }

    override fun isPro(): Boolean {
        return AccountManager.instance.isPro()
    }

    override fun deleteAccount(callback: (Boolean) -> Unit) {
        AccountManager.instance.deleteAccount(callback)
    }

    /**
     * Each call starts a new coroutine on Main; tryEmit does not suspend, so the current login
     * flag is offered to the flow without waiting.
     */
    override fun onLoginStateChanged() {
        CoroutineScope(Dispatchers.Main).launch {
            GlobalFlow.STATE_LOGIN_STATE.tryEmit(AccountManager.instance.isLogin())
        }
    }

    /**
     * Collectors receive the user info serialized to JSON by the shared moshi adapter for
     * UserInfoModel, or an empty string when no user info is stored.
     */
    override fun onUserInfoChanged() {
        CoroutineScope(Dispatchers.Main).launch {
            GlobalFlow.STATE_USER_INFO.tryEmit(
                AccountManager.instance.userInfo()?.let {
                    moshi.adapter(UserInfoModel::class.java).toJson(it)
                } ?: "")
        }
    }

    override fun refresh() {
        AccountManager.instance.refresh()
    }

    override fun signOut() {
        AccountManager.instance.signOut()
    }

    /**
     * Edits the cached object in place and then persists it; does nothing when no user info
     * exists, and does not call onUserInfoChanged.
     */
    override fun updateAvatar(avatar: String) {
        val userInfo = AccountManager.instance.userInfo()
        userInfo?.let {
            it.avatar = avatar
            AccountManager.instance.saveUserInfo(it)
        }
    }

    override fun updateUserName(userName: String) {
        val userInfo = AccountManager.instance.userInfo()
        userInfo?.let {
            it.nickname = userName
            AccountManager.instance.saveUserInfo(it)
        }
    }
}
