/*
 * Shows a user found by share code and sends a friend request for that code. The three setters
 * return the dialog for chaining and must run before launch: onCreate copies name and avatar into
 * the views once, and sendRequest reads shareCode when the button is pressed. The request runs on
 * the IO dispatcher behind a loading indicator, and the outcome is shown as a toast on the main
 * thread.
 */
package com.dorravio.looklock.friends.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.dorravio.looklock.common.dialog.hideLoading
import com.dorravio.looklock.common.dialog.showLoading
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.friends.R
import com.dorravio.looklock.friends.apiservice.friendApiService
import com.dorravio.looklock.friends.databinding.DialogRequestAddFriendBinding
import com.dorravio.looklock.friends.model.request.FriendAddRequestPrams
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorravio.looklock.resource.R as RR

/**
 * The user behind a link or a copied invite; "send request" asks to become friends by share code.
 */
class FriendRequestAddDialog(context: Context) : CenterPopupView(context) {

    private var userName: String? = null
    private var shareCode: String? = null
    private var avatar: String? = null

    private val binding by lazy { DialogRequestAddFriendBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_request_add_friend

    fun setUserName(userName: String?) = apply { this.userName = userName }

    fun setShareCode(shareCode: String?) = apply { this.shareCode = shareCode }

    fun setAvatar(avatar: String?) = apply { this.avatar = avatar }

    fun launch() {
        // enableDrag is not set here, unlike the other friend popups.
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvNickname.text = userName
        binding.ivAvatar.loadImage {
            data = avatar
            placeholder = RR.drawable.ic_defaul_avatar
            error = RR.drawable.ic_defaul_avatar
        }
        binding.btnSend.click { sendRequest() }
    }

    private fun sendRequest() {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // A null shareCode is still sent, passed to FriendAddRequestPrams as it is.
            val result = safeApiCall { friendApiService().addFriend(FriendAddRequestPrams(shareCode)) }
            // Loading is hidden before branching, so it ends on success and on error alike.
            hideLoading()
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success -> {
                        toast(ResourceManager.getString(context, "friend_request_sent"))
                        // Only success closes the popup; on error it stays open so the request can
                        // be sent again.
                        dismiss()
                    }

                    is ApiResult.Error -> {
                        (result.message ?: ResourceManager.getString(context, "error_unknown")).toast()
                    }
                }
            }
        }
    }
}
