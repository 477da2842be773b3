/*
 * Keeps the signed-in user's profile and token in an MMKV store named "userInfo", and notifies an
 * optional IUserService found through TheRouter whenever either changes. Callers share the lazily
 * created singleton. login stores a response, refresh and deleteAccount call the login API on IO
 * coroutines, and signOut clears both values.
 */
package com.dorravio.looklock.login.manager

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.mmkv.MMKVImpl
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.login.apiservice.loginApiService
import com.dorravio.looklock.login.model.response.LoginResponse
import com.dorravio.looklock.login.model.response.UserInfoModel
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.dylanc.mmkv.mmkvParcelable
import com.therouter.TheRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountManager : MMKVImpl("userInfo") {
    private var userInfo by mmkvParcelable<UserInfoModel>()
    private var token by mmkvString()
    private val apiService = loginApiService()
    /**
     * May be null; every notification uses ?. so nothing is sent when no service is registered.
     */
    private val observer: IUserService? = TheRouter.get(IUserService::class.java)

    /**
     * Needs both values, e.g. a stored profile with token "" gives false.
     */
    fun isLogin(): Boolean = userInfo != null && !token.isNullOrEmpty()

    fun isPro(): Boolean = userInfo?.isPro ?: false

    fun login(loginResponse: LoginResponse?) {
        // A null response clears profile and token; onUserInfoChanged fires before the token is
        // written, onLoginStateChanged after.
        saveUserInfo(loginResponse?.userInfo)
        token = loginResponse?.token
        observer?.onLoginStateChanged()
    }

    fun deleteAccount(callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall { apiService.deleteAccount() }

            // Stored data is cleared only when the server deletion succeeds; on error the session
            // stays and the callback gets false.
            when (result) {
                is ApiResult.Success -> {
                    signOut()
                    // signOut's notifications have already run on the IO thread; only the callback
                    // is moved to Main.
                    withContext(Dispatchers.Main) { callback(true) }
                }
                is ApiResult.Error -> withContext(Dispatchers.Main) {
                    // Falls back to the "error_unknown" resource string when the error has no
                    // message.
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                    callback(false)
                }
            }
        }
    }

    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall { apiService.getUserInfo() }

            // Only a success overwrites the stored profile; an error leaves it as it was.
            if (result is ApiResult.Success) {
                saveUserInfo(result.data)
            } else if (result is ApiResult.Error) {

            }
        }
    }

    fun saveUserInfo(userInfo: UserInfoModel?) {
        this.userInfo = userInfo
        observer?.onUserInfoChanged()
    }

    /**
     * Both notifications come after clearing, so observers read the signed-out state.
     */
    fun signOut() {
        userInfo = null
        token = null
        observer?.onLoginStateChanged()
        observer?.onUserInfoChanged()
    }

    fun token(): String? = token

    fun userInfo(): UserInfoModel? = userInfo

    companion object {
        /**
         * SYNCHRONIZED lets concurrent first callers share one instance.
         */
        val instance: AccountManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountManager()
        }
    }
}
