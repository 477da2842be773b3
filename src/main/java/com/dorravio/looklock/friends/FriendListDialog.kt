/*
 * Shows the friend list in a bottom popup, using the same FriendItemAdapter and FriendViewModel as
 * the list screen. Call bindViewModel before launch: onCreate observes and launch fetches only
 * when a view model is set. Without one the sheet stays empty and its remove and report buttons do
 * nothing. A row's send action works as on the list screen, but dismisses the sheet instead of
 * finishing an activity.
 */
package com.dorravio.looklock.friends

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.AppRouter
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.friends.adapter.FriendItemAdapter
import com.dorravio.looklock.friends.databinding.DialogFirendListBinding
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.viewmodel.FriendViewModel
import com.dorravio.looklock.provider.AppEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * The friend list as a bottom sheet of the main screen. A row's send button makes that friend the
 * recipient; the title opens the full list screen.
 */
class FriendListDialog(context: Context) : BottomPopupView(context) {

    private var viewModel: FriendViewModel? = null

    private val binding by lazy { DialogFirendListBinding.bind(popupImplView) }

    private val adapter by lazy { FriendItemAdapter() }

    override fun getImplLayoutId(): Int = R.layout.dialog_firend_list

    /**
     * The sheet is capped at 80% of the screen height; for example, a height of 1920 px gives 1536
     * px.
     */
    override fun getMaxHeight(): Int = (resources.displayMetrics.heightPixels * 0.8f).toInt()

    fun bindViewModel(viewModel: FriendViewModel): FriendListDialog {
        this.viewModel = viewModel
        return this
    }

    fun launch() {
        // The fetch starts after show, and its result reaches the adapter through the observer set
        // in onCreate.
        XPopup.Builder(context).enableDrag(false).asCustom(this).show()
        viewModel?.getFriends()
    }

    override fun onCreate() {
        super.onCreate()
        binding.rvFriendList.layoutManager = LinearLayoutManager(context)
        binding.rvFriendList.adapter = adapter
        adapter.onSendClick = {
            FriendSelectManager.instance.setLastSelectFriends(listOf(it))
            AppEventBus.sendToFriend.post(true)
            dismiss()
        }
        adapter.onRemoveClick = { viewModel?.delete(it.friend_id) }
        adapter.onReportClick = { viewModel?.report(it.friend_id) }
        // The sheet is dismissed before the full list screen is opened.
        binding.titleBar.click {
            dismiss()
            AppRouter.navigate("friends/list")
        }
        viewModel?.friendsLiveData?.observe(this) { adapter.setFriends(it) }
    }
}
