/*
 * Shows the user's friends in a FriendItemAdapter filled from FriendViewModel, and forwards each
 * row's send, remove and report actions. The base-class hooks create the binding, set up the list
 * and refresh header, request the friends, observe them and wire the buttons. Every list update
 * both refills the adapter and stops the refresh spinner. Sending stores the chosen friend in
 * FriendSelectManager, posts sendToFriend and finishes the screen.
 */
package com.dorravio.looklock.friends

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.widget.LookLockRefreshHeader
import com.dorravio.looklock.friends.adapter.FriendItemAdapter
import com.dorravio.looklock.friends.databinding.ActivityFirendListBinding
import com.dorravio.looklock.friends.dialog.FriendShareDialog
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.viewmodel.FriendViewModel
import com.dorravio.looklock.provider.AppEventBus
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * The friend list as a screen (route friends/list): pull to refresh, add buttons, and a row's send
 * button makes that friend the recipient and goes back to the main screen.
 */
@AndroidEntryPoint
@Route(path = "friends/list")
class FriendListActivity : Hilt_FriendListActivity<ActivityFirendListBinding>() {

    private val viewModel: FriendViewModel by viewModels()

    private val adapter by lazy { FriendItemAdapter() }

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityFirendListBinding {
        return ActivityFirendListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rvFriendList.layoutManager = LinearLayoutManager(this)
        binding.rvFriendList.adapter = adapter
        binding.srlRefresh.setRefreshHeader(LookLockRefreshHeader(this))
        // Load-more is turned off, so pull to refresh is the only gesture.
        binding.srlRefresh.setEnableLoadMore(false)
    }

    override fun initData() {
        viewModel.getFriends()
    }

    override fun initObservers() {
        // Observed with the activity as owner, so updates stop once it is destroyed.
        viewModel.friendsLiveData.observe(this) {
            adapter.setFriends(it)
            binding.srlRefresh.finishRefresh()
        }
    }

    override fun setupListeners() {
        binding.srlRefresh.setOnRefreshListener {
            viewModel.getFriends()
            // A failed fetch posts nothing, so the spinner also ends on its own.
            it.finishRefresh(1500)
        }
        binding.btnFriendAdd.click { FriendShareDialog(this).launch() }
        binding.btnBottomAdd.click { FriendShareDialog(this).launch() }
        // The friend is stored before the event is posted, so anything reacting to sendToFriend
        // can already read it.
        adapter.onSendClick = {
            FriendSelectManager.instance.setLastSelectFriends(listOf(it))
            AppEventBus.sendToFriend.post(true)
            finish()
        }
        // Remove and report only call the view model; the adapter is refilled only when
        // friendsLiveData posts.
        adapter.onRemoveClick = { viewModel.delete(it.friend_id) }
        adapter.onReportClick = { viewModel.report(it.friend_id) }
    }
}
