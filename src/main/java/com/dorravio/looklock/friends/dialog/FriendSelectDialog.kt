/*
 * Bottom popup where the user sends to either all friends or a picked subset, using the friends
 * held by FriendSelectManager. onCreate wires the list and buttons, then opens in "all" or "part"
 * mode depending on whether a previous selection is stored. Confirming writes the choice back to
 * the manager, passes it to the listener and dismisses the popup. Pro status gates the "all"
 * option and the pro button, and it is re-applied whenever user info is emitted. Set the listener
 * before launch so the confirm tap reaches it.
 */
package com.dorravio.looklock.friends.dialog

import android.content.Context
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.AppRouter
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.clickNormal
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.visible
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.friends.R
import com.dorravio.looklock.friends.databinding.DialogSlelectFriendBinding
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.provider.IUserService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.therouter.TheRouter
import com.dorravio.looklock.tracker.EventTracker

class FriendSelectDialog(context: Context) : BottomPopupView(context) {

    /**
     * Bound lazily to popupImplView, so it must not be touched before the layout is inflated;
     * first use is in onCreate.
     */
    private val binding by lazy { DialogSlelectFriendBinding.bind(popupImplView) }

    private val adapter by lazy { FriendSelectAdapter() }

    private val userService = TheRouter.get(IUserService::class.java)

    /**
     * Receives null when "all friends" is chosen, otherwise the checked items.
     */
    private var listener: ((List<FriendItemModel>?) -> Unit)? = null

    // 0: all friends, 1: only the friends picked in the list
    private fun buildUIState(type: Int) {
        // In both modes the confirm button is enabled only when there is someone to send to; any
        // other type value changes nothing.
        when(type)
        {
            0->{
                binding.btnFriendAll.isSelected = true
                binding.btnFriendPart.isSelected = false
                binding.recyclerView.gone()
                binding.btnPositive.isEnabled = FriendSelectManager.instance.getAllFriends().isNotEmpty()
            }
            1->{
                binding.btnFriendAll.isSelected = false
                binding.btnFriendPart.isSelected = true
                binding.recyclerView.visible()
                binding.btnPositive.isEnabled = adapter.selectedFriends.isNotEmpty()
            }
        }
    }

    /**
     * A non-pro user is forced into part mode. The dimmed "all" button stays clickable and leads
     * to the pro page instead.
     */
    private fun changeBtnProVisible() {
        if (userService != null && userService.isPro()) {
            binding.btnPro.gone()
            binding.btnFriendAll.alpha = 1f
        } else {
            binding.btnPro.visible()
            buildUIState(1)
            binding.btnFriendAll.alpha = .6f
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_slelect_friend
    }

    override fun getPopupHeight(): Int {
        return DeviceInfos.popupFullHeight(AppSettings.isIntl)
    }

    fun launch() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.btnFriendAll.clickNormal {
            if (userService != null && userService.isPro()) {
                buildUIState(0)
            } else {
                EventTracker.trackEvent("im_pro_index") { put("from", "friend_select") }
                AppRouter.navigate("pro/index")
            }
        }
        binding.btnFriendPart.clickNormal {
            buildUIState(1)
        }

        binding.btnPositive.click {
            // The mode is read back from the button's selected state, which buildUIState keeps in
            // sync.
            val selectAll = binding.btnFriendAll.isSelected
            val selectFriends = if (selectAll) {
                null
            } else {
                adapter.selectedFriends
            }

            // Stores null for "all", so the next onCreate sees an empty last selection and opens
            // in mode 0.
            FriendSelectManager.instance.setLastSelectFriends(selectFriends?.toMutableList())
            listener?.invoke(selectFriends)
            dismiss()
        }

        binding.btnPro.click {
            AppRouter.navigate("pro/index")
            EventTracker.trackEvent("im_pro_index") { put("from", "friend_select") }
        }

        adapter.addAll(FriendSelectManager.instance.getAllFriends())
        // Keeps the confirm button in step after each tap.
        adapter.onItemClick = {
            binding.btnPositive.isEnabled = adapter.selectedFriends.isNotEmpty()
        }

        buildUIState( if (FriendSelectManager.instance.getLastSelectFriends().isNullOrEmpty()) 0 else 1)


        // Runs after the initial mode is chosen so that the non-pro override to part mode wins.
        changeBtnProVisible()
        // Uses the popup as lifecycle owner. After an upgrade the pro button hides and "all"
        // becomes fully opaque, but the current mode is not switched.
        GlobalFlow.STATE_USER_INFO.asLiveData().observe(this) { changeBtnProVisible() }
    }

    /**
     * Returns this so it can be chained before launch().
     */
    fun setOnSureClickListener(listener: ((List<FriendItemModel>?) -> Unit)? = null): FriendSelectDialog {
        this.listener = listener
        return this
    }

}
