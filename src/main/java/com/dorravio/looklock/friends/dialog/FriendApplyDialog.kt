/*
 * Shows one incoming friend request with the requester's nickname and avatar, and sends accept or
 * reject for it through friendApiService. friendApply must be set before the popup is created,
 * since onCreate reads it once. The request runs on the IO dispatcher behind a loading indicator,
 * and its result is handled on the main thread. Only an accepted request refreshes FriendsManager
 * and opens FriendApplySuccessDialog; a rejected one just closes the popup.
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
import com.dorravio.looklock.friends.databinding.DialogApplyFriendBinding
import com.dorravio.looklock.friends.manager.FriendsManager
import com.dorravio.looklock.friends.model.response.FriendRequestItemModel
import com.dorravio.looklock.friends.viewmodel.FriendAction
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorravio.looklock.resource.R as RR

/**
 * One incoming friend request: accept or ignore it. Accepting refreshes the friend cache and shows
 * the success sheet.
 */
class FriendApplyDialog(context: Context) : CenterPopupView(context) {

    /**
     * Set this before showing; if it is null, onCreate shows empty text and either button only
     * dismisses.
     */
    var friendApply: FriendRequestItemModel? = null

    private val binding by lazy { DialogApplyFriendBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_apply_friend

    override fun onCreate() {
        super.onCreate()
        binding.tvNickname.text = friendApply?.nickname
        binding.ivAvatar.loadImage {
            data = friendApply?.avatar
            placeholder = RR.drawable.ic_defaul_avatar
            error = RR.drawable.ic_defaul_avatar
        }
        binding.btnAgree.click { handle(FriendAction.AGREE) }
        binding.btnIgnore.click { handle(FriendAction.REJECT) }
    }

    private fun handle(action: FriendAction) {
        // dismiss returns Unit, so this line both closes the popup and leaves handle when no
        // request is set.
        val apply = friendApply ?: return dismiss()
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                friendApiService().handleRequest(mapOf("request_id" to apply.id.toString(), "action" to action.id))
            }
            // Loading is hidden before the result is checked, so it ends on success and on error
            // alike.
            hideLoading()
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success -> {
                        // The popup closes on success whatever the action; on error it stays open
                        // so the user can try again.
                        dismiss()
                        if (action == FriendAction.AGREE) {
                            toast(ResourceManager.getString(context, "friend_add_success"))
                            // The friend cache is refreshed before the success sheet appears, so
                            // later readers of FriendsManager see the new friend.
                            FriendsManager.instance.refresh()
                            FriendApplySuccessDialog(context).setFriend(apply).launch()
                        }
                    }

                    is ApiResult.Error -> {
                        (result.message ?: ResourceManager.getString(context, "error_unknown")).toast()
                    }
                }
            }
        }
    }
}
