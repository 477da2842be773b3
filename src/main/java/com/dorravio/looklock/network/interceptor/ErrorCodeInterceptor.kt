/*
 * Looks at JSON response bodies for a top-level status field and reacts to two business codes: one
 * opens the pro page and logs an event, and the other signs the user out, opens login and shows a
 * toast. Reading a body consumes it, so the interceptor buffers the whole text and rebuilds the
 * response from that string, which lets later readers still read it. Responses with no body, a
 * non-JSON type or a failed read are returned as they are.
 */
package com.dorravio.looklock.network.interceptor

import com.dorravio.looklock.tracker.EventTracker
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import app.router.AppRouter

class ErrorCodeInterceptor : Interceptor {
    /**
     * Resolved on first use and then kept for the life of this interceptor.
     */
    private val userService: IUserService? by lazy {
        TheRouter.get(IUserService::class.java)
    }
    
    private fun handleBusinessStatus(status: Int) {
        when (status) {
            10008 -> {
                // Interceptors run on OkHttp threads, so navigation and tracking are posted to the
                // main dispatcher in a new scope that is not tied to any lifecycle.
                CoroutineScope(Dispatchers.Main).launch {
                    AppRouter.navigate("pro/index")
                    EventTracker.trackEvent("im_pro_index") {
                        put("from", "api")
                    }
                }
            }
            10001 -> {
                // Sign-out runs on the calling network thread before the main-thread login
                // navigation is queued.
                userService?.signOut()
                CoroutineScope(Dispatchers.Main).launch {
                    AppRouter.login(true)
                    ResourceManager.getString(appContext, "toast_sign_in_expired").toast()
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val body = response.body ?: return response

        val contentType = body.contentType()
        // A match on either part counts, so both application/json and application/problem+json
        // qualify.
        val isJson = contentType?.type?.contains("json", ignoreCase = true) == true ||
            contentType?.subtype?.contains("json", ignoreCase = true) == true
        if (!isJson) {
            return response
        }

        // If the body cannot be read, the original response is returned and no status handling
        // runs.
        val rawJson: String = try {
            body.string()
        } catch (e: Throwable) {
            return response
        }

        try {
            val json = JSONObject(rawJson)
            if (json.has("status")) {
                // A status that is not an integer falls back to -1, which matches neither handled
                // code.
                handleBusinessStatus(json.optInt("status", -1))
            }
        } catch (e: Throwable) {
            // 内容无法解析为 JSON 时忽略，仍返回原内容
        }

        // body 已被读取，需要用读取到的内容重新构建响应
        val newBody = rawJson.toResponseBody(contentType)
        return response.newBuilder().body(newBody).build()
    }
}
