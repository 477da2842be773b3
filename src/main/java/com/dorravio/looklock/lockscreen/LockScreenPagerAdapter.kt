/*
 * Supplies the two pages of a ViewPager2: a HomeFragment at position 0 and a HistoryFragment at
 * position 1. The adapter keeps a reference to the HomeFragment it created so that its owner can
 * reach that page directly.
 */
package com.dorravio.looklock.lockscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorravio.looklock.lockscreen.history.HistoryFragment
import com.dorravio.looklock.lockscreen.home.HomeFragment

class LockScreenPagerAdapter (fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Stays null until position 0 is first created, and after that holds the most recent
     * HomeFragment made for that position.
     */
    var homeFragment: HomeFragment? = null
        private set

    /**
     * The page count is fixed at 2, so createFragment is asked only for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                HomeFragment.newInstance().apply {
                    homeFragment = this
                }
            }

            1 -> {
                HistoryFragment.newInstance()
            }

            else -> {
                HomeFragment.newInstance()
            }
        }
    }

}
