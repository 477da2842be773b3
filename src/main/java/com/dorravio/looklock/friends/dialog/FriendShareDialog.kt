/*
 * Shows a bottom sheet that lists share platforms in a grid and offers a button to add a friend.
 * The add button opens FriendInputRequestDialog. Tapping a platform does one of two things. The
 * copy-password entry builds a friend password from the user's share code. Every other platform
 * shares a web card through AppShareManager, built from the user's name, a fixed description and
 * the user's share URL. Call launch() to show the sheet; onCreate then wires the grid and the
 * click handlers once the layout from getImplLayoutId has been inflated.
 */
package com.dorravio.looklock.friends.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.friends.R
import com.dorravio.looklock.friends.databinding.DialogFriendShareBinding
import com.dorravio.looklock.friends.utils.FriendPasswordProcessor
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.share.core.ThirdPlatform
import com.dorravio.looklock.share.core.ThirdPlatformShareListener
import com.dorravio.looklock.share.core.ThirdShareWeb
import com.dorravio.looklock.umeng.share.AppShareManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.therouter.TheRouter

class FriendShareDialog(context: Context) : BottomPopupView(context) {


    /**
     * Bound lazily because popupImplView exists only after the popup inflates its layout, so the
     * first access must happen in onCreate or later.
     */
    private val binding by lazy { DialogFriendShareBinding.bind(popupImplView) }


    private val adapter by lazy {
        SharePlatformItemAdapter()
    }

    /**
     * May be null; every use below goes through ?., so a missing service gives a null share code
     * and an empty name and URL.
     */
    private val userService = TheRouter.get(IUserService::class.java)

    /**
     * Drag to dismiss is turned off; XPopup attaches this view as a custom popup and shows it.
     */
    fun launch() {
        XPopup.Builder(context)
            .enableDrag(false)
            .asCustom(this)
            .show()
    }


    override fun onCreate() {
        super.onCreate()
        with(binding) {
            recyclerView.adapter = adapter
            // Four columns, so six platforms, for example, fill one row of four and a second row
            // of two.
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            btnFriendAdd.click {
                FriendInputRequestDialog(context).launch()
            }
            adapter.onItemClick = {
                when(it.platform){
                    // This entry shares nothing; it passes the share code, possibly null, straight
                    // to FriendPasswordProcessor.
                    ThirdPlatform.COPY_PASSWORD -> FriendPasswordProcessor.createFriendPassword(userService?.shareCode)
                    else -> {
                        AppShareManager.getInstance().share(activity,it.platform, ThirdShareWeb().apply {
                            // The user name is filled into the title string and becomes empty when
                            // no user service is found.
                            title = ResourceManager.getString(context, "friend_share_title", userService?.userName.orEmpty())
                            description = ResourceManager.getString(context, "friend_share_content")
                            url = userService?.shareUrl.orEmpty()
                        },object : ThirdPlatformShareListener {
                            override fun onStart() {
                            }

                            override fun onComplete() {
                            }

                            override fun onError(msg: String) {
                            }

                            override fun onCancel() {
                            }
                        })
                    }
                }

            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_friend_share
    }


}
