/*
 * Runs the login screen's network work: email login, password reset, and login through a
 * third-party platform. Each request runs on the IO dispatcher inside viewModelScope. Its
 * response, or any exception it throws, is wrapped in an ApiResult, and the loading dialog is
 * hidden before the code branches on success or error. A successful login is tracked, handed to
 * AccountManager and signalled by posting true to loginState; failures show a toast and post
 * false. Platform login has two stages: the public overload gets authorization through
 * AppShareManager, and its callback feeds the private overload, which sends the authorized
 * identity to the server.
 */
package com.dorravio.looklock.login.viewmodel

import com.dorravio.looklock.tracker.EventTracker
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorravio.looklock.common.base.BaseViewModel
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.dialog.hideLoading
import com.dorravio.looklock.common.dialog.showLoading
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.login.apiservice.LoginApiService
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.login.model.request.LoginRequestPrams
import com.dorravio.looklock.login.model.request.LoginWithPlatformRequestPrams
import com.dorravio.looklock.login.model.response.LoginResponse
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.share.core.ThirdPlatform
import com.dorravio.looklock.share.core.ThirdPlatformAuthListener
import com.dorravio.looklock.share.core.ThirdPlatformAuthResult
import com.dorravio.looklock.umeng.share.AppShareManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val apiService: LoginApiService
) : BaseViewModel() {

    /**
     * Starts false and is changed only by posting. Every error branch posts false, including a
     * failed password reset, so only a true value means a finished login.
     */
    val loginState = MutableLiveData(false)

    /**
     * Shows the loading dialog before launching so it covers the whole request. It is hidden on
     * both outcomes because every exception is caught inside withContext and turned into an
     * ApiResult.Error.
     */
    fun login(email: String, password: String) {
        showLoading()
        viewModelScope.launch {
            // Errors are caught inside this block rather than around the launch, so the code after
            // withContext always runs and the loading dialog is always hidden.
            val result: ApiResult<LoginResponse> = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.login(
                        LoginRequestPrams(
                            DeviceInfos.country,
                            email,
                            password
                        )
                    )
                    ApiResult.fromResponse(response)
                } catch (e: HttpException) {
                    // Keeps the HTTP status code and message from retrofit's HttpException. It is
                    // caught ahead of the general Exception branch so this detail is not lost.
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    // Connection or read failures get a fixed message instead of the exception
                    // text.
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    // localizedMessage may be null; the error branch below then falls back to the
                    // error_unknown string resource.
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    EventTracker.trackEvent("event_login") { put("platform", "email") }
                    // AccountManager receives the response before loginState is posted, so the
                    // login is handed over before observers are notified.
                    AccountManager.instance.login(result.data)
                    loginState.postValue(true)
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                    loginState.postValue(false)
                }
            }

        }
    }

    /**
     * Starts platform authorization through AppShareManager. Start and cancel do nothing. An
     * authorization error only shows a toast, without showing loading or changing loginState. Only
     * onComplete continues to the server login.
     */
    fun loginWithPlatform(activity: Activity, platform: ThirdPlatform) {
        AppShareManager.getInstance().auth(
            activity,
            platform,
            object : ThirdPlatformAuthListener {
                override fun onStart() {}
                override fun onCancel() {}

                override fun onComplete(result: ThirdPlatformAuthResult) {
                    // Calls the private overload that takes a ThirdPlatformAuthResult; the
                    // argument type selects it, so this is not a recursive call.
                    loginWithPlatform(result)
                }

                override fun onError(error: String) {
                    toast(error)
                }
            })
    }

    /**
     * Asks the server to reset the password for this email, sent as a single-entry map under the
     * key email. Success only shows a toast.
     */
    fun resetPassword(email: String) {
        showLoading()
        viewModelScope.launch {
            val result: ApiResult<Any> = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.resetPassword(
                        mapOf(
                            "email" to email
                        )
                    )
                    ApiResult.fromResponse(response)
                } catch (e: HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    toast(ResourceManager.getString(appContext, "login_reset_password_success"))
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                    loginState.postValue(false)
                }
            }
        }
    }

    /**
     * Exchanges the platform identity for an app login: uid is sent as token, along with name and
     * avatar. The platform is converted by formatPlatForm.
     */
    private fun loginWithPlatform(auth: ThirdPlatformAuthResult) {
        showLoading()
        viewModelScope.launch {
            val result: ApiResult<LoginResponse> = withContext(Dispatchers.IO) {
                try {
                    val response = apiService.loginWithThirdPlatform(
                        LoginWithPlatformRequestPrams(
                            platform = LoginWithPlatformRequestPrams.formatPlatForm(auth.platform),
                            country_code = DeviceInfos.country,
                            token = auth.uid,
                            nickname = auth.name,
                            avatar = auth.avatar
                        )
                    )
                    ApiResult.fromResponse(response)
                } catch (e: HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Reports the same formatPlatForm value that was sent in the request, whereas
                    // email login reports the literal value email.
                    EventTracker.trackEvent("event_login") {
                        put(
                            "platform",
                            LoginWithPlatformRequestPrams.formatPlatForm(auth.platform)
                        )
                    }
                    AccountManager.instance.login(result.data)
                    loginState.postValue(true)
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))
                    // Only this path prints the failure's stack trace, and only when a throwable
                    // is present.
                    result.throwable?.printStackTrace()
                    loginState.postValue(false)
                }
            }
        }
    }
}
