/*
 * Shows the paged history grid and keeps page, loading and hasMore in step with the view model's
 * results. refresh and loadMore both go through load, which refuses to start while a request is
 * running. The observer clears loading and hands successful data to show. show replaces the list
 * for page 1, appends the other pages and decides whether more pages exist. Refreshes also come
 * from the button and from an app-wide event.
 */
package com.dorravio.looklock.lockscreen.history

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorravio.looklock.common.base.LoadStateParam
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.lockscreen.OnPageChangeImpl
import com.dorravio.looklock.lockscreen.databinding.FragmentLockScreenHistoryBinding
import com.dorravio.looklock.lockscreen.history.adapter.HistoryItemAdapter
import com.dorravio.looklock.lockscreen.model.response.LockScreenHistoryResponse
import com.dorravio.looklock.lockscreen.viewmodel.LockScreenViewModel
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 历史记录页：发送和收到的图片，下拉到底加载下一页，非 Pro 用户在末尾看到升级入口
 */
@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment<FragmentLockScreenHistoryBinding>() {

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    private val viewModel: LockScreenViewModel by viewModels()

    private val adapter = HistoryItemAdapter()

    private val userService = TheRouter.get(IUserService::class.java)

    private var page = 1
    /**
     * Cleared on every emission of historyStates, whatever its state.
     */
    private var loading = false
    /**
     * Recomputed in show from the size of the last page; once it is false, scrolling no longer
     * loads.
     */
    private var hasMore = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLockScreenHistoryBinding {
        return FragmentLockScreenHistoryBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.rvHistory.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvHistory.adapter = adapter
        adapter.stateView = TextView(requireContext()).apply {
            text = ResourceManager.getString(context, "empty_history_list")
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        }
        adapter.isStateViewEnable = true
        // 打开某条记录即标记已读
        adapter.onItemClick = { viewModel.readHistory(it.id) }
        binding.rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls that reach the bottom, so the dy = 0
                // layout callback of a list too short to scroll never triggers it.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        // Shown at once from the last first page, then refreshed
        viewModel.cacheHistory?.let { show(it, 1) }
    }

    override fun initData() {
        refresh()
    }

    override fun initObservers() {
        viewModel.historyStates.observe(viewLifecycleOwner) { param ->
            loading = false
            when (param?.state) {
                LoadStateParam.LoadState.SUCCESS -> show(param.data, param.data?.page?.page ?: page)
                LoadStateParam.LoadState.ERROR -> toast(param.message)
                else -> {}
            }
        }
        AppEventBus.needRefreshHistoryList.observe(viewLifecycleOwner) { refresh() }
    }

    override fun setupListeners() {
        binding.btnRefresh.click { refresh() }
        binding.ivBack.click { (activity as? OnPageChangeImpl)?.changePage(0) }
    }

    private fun refresh() {
        load(1)
    }

    private fun loadMore() {
        // With page 2 shown, this requests page 3; load() still drops the request if one is
        // already running.
        if (hasMore) load(page + 1)
    }

    private fun load(target: Int) {
        // A call made while a request is in flight, such as a scroll during a refresh, is dropped
        // rather than queued.
        if (loading) return
        loading = true
        viewModel.getHistoryList(target, LockScreenViewModel.PAGE_SIZE)
    }

    private fun show(response: LockScreenHistoryResponse?, loadedPage: Int) {
        val items = response?.lock_screen_history.orEmpty()
        page = loadedPage
        // A full page means there may be more. For example, with a page_size of 20, 20 items keep
        // hasMore true and 7 items set it false. An empty or missing list gives 0, which ends
        // paging.
        hasMore = items.size >= (response?.page?.page_size ?: LockScreenViewModel.PAGE_SIZE)
        // Page 1 replaces the whole list; later pages drop items for which adapter.hasData is
        // true, so overlapping pages add no duplicates.
        if (loadedPage == 1) adapter.submitHistoryList(items) else adapter.addHistoryItems(items.filterNot { adapter.hasData(it) })
        // 非 Pro 用户：列表到底后显示升级 Pro 的入口
        if (!hasMore && userService?.isPro() != true && adapter.getHistoryItems().isNotEmpty()) {
            // Also reached when the user service is absent, since a null isPro() result is not
            // true; an empty list never gets the item.
            adapter.addProUpgradeItem()
        }
    }
}
