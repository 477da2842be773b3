/*
 * Looks for a friend share code and, if it is not the current user's own, shows a
 * FriendRequestAddDialog for it. run waits half a second and first tries the intent's "uri" extra
 * through runWithDeeplink; only if that returns false does it read a code from the clipboard. The
 * clipboard path fetches the sharer's nickname and avatar from the server before showing the
 * dialog, while the deeplink path takes them from the URI itself. Failures on either path end
 * quietly with no dialog.
 */
package com.dorravio.looklock.friends.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.LifecycleCoroutineScope

import com.dorravio.looklock.common.utils.urlDecode
import com.dorravio.looklock.friends.apiservice.friendApiService
import com.dorravio.looklock.friends.dialog.FriendRequestAddDialog
import com.dorravio.looklock.friends.utils.FriendPasswordProcessor
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.provider.IUserService
import com.therouter.TheRouter

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class FriendRequestManager {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same manager, created on
         * first access.
         */
        val instance by lazy {
            FriendRequestManager()
        }
    }

    fun run(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        intent: Intent? = null
    ) {
        // Because the coroutine belongs to lifecycleScope, it is cancelled with that lifecycle,
        // including while it is still in the delay.
        lifecycleScope.launch(Dispatchers.Default) {
            // 设置一个延迟后才执行
            delay(500)

            // 处理分享链接加入好友
            runWithDeeplink(context, intent)
                .let {
                    // True means the deeplink dialog is already showing, so the clipboard is not
                    // checked and at most one dialog appears per run.
                    if (it) return@launch
                }

            // 处理保存在剪切板上的链接加入好友
            val userService = TheRouter.get(IUserService::class.java)
            val shareCode = FriendPasswordProcessor.getShareCodeByClipboard()
            // An empty clipboard code, or the user's own code, ends the run so nobody is offered a
            // friend request to themselves.
            if (shareCode.isNullOrEmpty()
                || TextUtils.equals(shareCode, userService?.getShareCode())
            ) {
                return@launch
            }
            // Turns every thrown error into ApiResult.Error: HttpException keeps its HTTP status
            // code and IOException gets a fixed network-error message.
            val infoResult = withContext(Dispatchers.Default) {
                return@withContext try {
                    friendApiService().getInfoByCode(mapOf("share_code" to shareCode))
                        .run {
                            ApiResult.fromResponse(this)
                        }
                } catch (e: HttpException) {
                    ApiResult.Error(code = e.code(), message = e.message(), throwable = e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            when (infoResult) {
                is ApiResult.Success -> {
                    // A success with no data or an empty user_id shows nothing.
                    val userInfo = infoResult.data ?: return@launch
                    val userId = userInfo.user_id
                    if (userId.isNullOrEmpty()) {
                        return@launch
                    }
                    // The dialog is built and shown on the main thread, since this coroutine runs
                    // on Default.
                    withContext(Dispatchers.Main) {
                        FriendRequestAddDialog(context)
                            .setUserName(userInfo.nickname)
                            .setShareCode(shareCode)
                            .setAvatar(userInfo.avatar)
                            .launch()
                    }
                }
                is ApiResult.Error -> {
                    // Errors are only printed, and the user sees nothing.
                    infoResult.throwable?.printStackTrace()
                }
            }
        }
    }

    private suspend fun runWithDeeplink(
        context: Context,
        intent: Intent? = null
    ): Boolean {

        // The whole check runs on Main because it may show the dialog directly.
        return withContext(Dispatchers.Main) {
            val uriString = intent?.getStringExtra("uri") ?: return@withContext false
            val uri = Uri.parse(uriString) ?: return@withContext false

            val host = uri.host

            if (host != "add_friend") {
                return@withContext false
            }

            val shareCode = uri.getQueryParameter("share_code")
            val nickname = uri.getQueryParameter("nickname")
            // Only the avatar is passed through urlDecode after getQueryParameter, so an avatar
            // URL encoded twice comes out plain.
            val avatar = uri.getQueryParameter("avatar")?.run {
                urlDecode()
            }

            if (!shareCode.isNullOrEmpty()) {
                val userService = TheRouter.get(IUserService::class.java)
                // Returning false on the user's own code lets run go on to the clipboard check.
                if (shareCode == userService?.getShareCode()) {
                    return@withContext false
                }

                FriendRequestAddDialog(context)
                    .setUserName(nickname)
                    .setShareCode(shareCode)
                    .setAvatar(avatar)
                    .launch()
                return@withContext true
            }
            // An add_friend URI without share_code also returns false.
            return@withContext false
        }
    }
}
