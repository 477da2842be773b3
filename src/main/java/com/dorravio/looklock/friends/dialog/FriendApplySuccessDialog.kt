/*
 * Shown with the request that was just accepted. setFriend must come before launch, because
 * onCreate reads the nickname and avatar once. The positive button turns the request into a
 * FriendItemModel, stores it as the only selected recipient in FriendSelectManager and posts
 * sendToFriend. The negative button only closes the popup.
 */
package com.dorravio.looklock.friends.dialog

import android.content.Context
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.friends.R
import com.dorravio.looklock.friends.databinding.DialogFriendApplySuccessBinding
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.friends.model.response.FriendRequestItemModel
import com.dorravio.looklock.provider.AppEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.dorravio.looklock.resource.R as RR

/**
 * Shown after a request was accepted; "send now" makes the new friend the recipient on the main
 * screen.
 */
class FriendApplySuccessDialog(context: Context) : BottomPopupView(context) {

    private var friend: FriendRequestItemModel? = null

    private val binding by lazy { DialogFriendApplySuccessBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_friend_apply_success

    fun setFriend(friend: FriendRequestItemModel?): FriendApplySuccessDialog {
        this.friend = friend
        return this
    }

    fun launch() {
        XPopup.Builder(context).enableDrag(false).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvNickname.text = friend?.nickname
        binding.ivAvatar.loadImage {
            data = friend?.avatar
            placeholder = RR.drawable.ic_defaul_avatar
            error = RR.drawable.ic_defaul_avatar
        }
        binding.btnNegative.click { dismiss() }
        binding.btnPositive.click {
            // A missing user_id skips both the selection and the event, but the popup still
            // closes; a missing avatar or nickname becomes an empty string in the FriendItemModel.
            friend?.user_id?.let { id ->
                FriendSelectManager.instance.setLastSelectFriends(
                    listOf(FriendItemModel(friend?.avatar.orEmpty(), id, friend?.nickname.orEmpty()))
                )
                // Posted after the selection is stored, so a receiver of sendToFriend can already
                // read it.
                AppEventBus.sendToFriend.post(true)
            }
            dismiss()
        }
    }
}
