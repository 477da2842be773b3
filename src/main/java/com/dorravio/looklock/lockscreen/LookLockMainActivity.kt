/*
 * Hosts the two-page pager of the main screen and starts the friend-related work. initView
 * installs the adapter and a back handler that steps back through the pages before closing.
 * initData refreshes the friend cache, then runs the request and apply managers on the activity's
 * lifecycleScope. onNewIntent repeats the request step for every intent that arrives later. Pages
 * switch the pager through changePage.
 */
package com.dorravio.looklock.lockscreen

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.dorravio.looklock.friends.manager.FriendApplyManager
import com.dorravio.looklock.friends.manager.FriendRequestManager
import com.dorravio.looklock.friends.manager.FriendsManager
import com.dorravio.looklock.lockscreen.databinding.ActivityLockScreenHomeBinding
import com.dorravio.looklock.lockscreen.home.HomeFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 主页（路由 looklock/main）：第 0 页拍照/发送，第 1 页历史记录
 */
@AndroidEntryPoint
class LookLockMainActivity : Hilt_LookLockMainActivity<ActivityLockScreenHomeBinding>(), OnPageChangeImpl {

    private lateinit var pagerAdapter: LockScreenPagerAdapter

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityLockScreenHomeBinding {
        return ActivityLockScreenHomeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        pagerAdapter = LockScreenPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // 返回：历史页先回到首页，首页先退出预览
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.viewPager.currentItem != 0) {
                    changePage(0)
                } else if (homeFragment()?.onBackPressed() != true) {
                    finish()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // 登录后的启动任务：好友缓存、链接/剪贴板加好友、待处理的好友申请
        FriendsManager.instance.refresh()
        FriendRequestManager.instance.run(this, lifecycleScope, intent)
        FriendApplyManager.instance.handleFriendApply(lifecycleScope)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored first so that later reads of intent see this intent rather than the one that
        // launched the activity.
        setIntent(intent)
        FriendRequestManager.instance.run(this, lifecycleScope, intent)
    }

    override fun changePage(index: Int) {
        binding.viewPager.currentItem = index
    }

    // After a state restore the adapter did not create page 0 itself; ViewPager2 tags it "f0".
    private fun homeFragment(): HomeFragment? =
        pagerAdapter.homeFragment ?: supportFragmentManager.findFragmentByTag("f0") as? HomeFragment
}
