/*
 * Shows a lock screen history list in which history entries and pro-upgrade rows share one
 * RecyclerView adapter. The type resolver maps each HistoryListItem subtype to a view type, and
 * the listener for that type inflates and binds the matching holder. Tapping a history row clears
 * its red marker, redraws the row and calls onItemClick. It then serializes every history entry to
 * JSON and routes to the image preview with the tapped entry's index. The add and submit methods
 * wrap raw history items before passing them to the base adapter.
 */
package com.dorravio.looklock.lockscreen.history.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorravio.looklock.tracker.EventTracker
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.common.utils.toFriendlyTime
import com.dorravio.looklock.common.utils.visible
import com.dorravio.looklock.lockscreen.R
import com.dorravio.looklock.lockscreen.databinding.ItemLockScreenHistoryBinding
import com.dorravio.looklock.lockscreen.databinding.ItemToProBuyBinding
import com.dorravio.looklock.lockscreen.model.response.HistoryListItem
import com.dorravio.looklock.lockscreen.model.response.LockScreenHistoryItem
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.squareup.moshi.Types
import com.therouter.TheRouter
import app.router.AppRouter

class HistoryItemAdapter : BaseMultiItemAdapter<HistoryListItem>() {
    
    companion object {
        private const val VIEW_TYPE_HISTORY = 1
        private const val VIEW_TYPE_PRO_UPGRADE = 2
    }

    /**
     * Called after the tapped item's show_red flag is cleared and before the preview navigation
     * starts.
     */
    var onItemClick: ((LockScreenHistoryItem) -> Unit)? = null
    /**
     * Called before the router navigates to the pro page and before the tracking event is sent.
     */
    var onProUpgradeClick: (() -> Unit)? = null

    init {
        // 历史记录项
        addItemType(VIEW_TYPE_HISTORY, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HistoryListItem, ViewHolder> {
            override fun onBind(holder: ViewHolder, position: Int, item: HistoryListItem?) {
                // If the element is not a history entry, nothing is bound and the holder keeps
                // whatever it showed before.
                if (item is HistoryListItem.HistoryItem) {
                    holder.bind(item.data)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(parent)
            }

            override fun isFullSpanItem(itemType: Int): Boolean = false
        })

        // Pro升级项
        addItemType(VIEW_TYPE_PRO_UPGRADE, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HistoryListItem, ProUpgradeViewHolder> {
            override fun onBind(holder: ProUpgradeViewHolder, position: Int, item: HistoryListItem?) {
                // The upgrade row carries no data, so item and position are ignored.
                holder.bind()
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ProUpgradeViewHolder {
                return ProUpgradeViewHolder(parent)
            }

            override fun isFullSpanItem(itemType: Int): Boolean = false
        })

        // 设置类型解析器
        onItemViewType { position, list ->
            when (list[position]) {
                is HistoryListItem.HistoryItem -> VIEW_TYPE_HISTORY
                is HistoryListItem.ProUpgradeItem -> VIEW_TYPE_PRO_UPGRADE
            }
        }
    }

    inner class ViewHolder(parent: ViewGroup, private val binding: ItemLockScreenHistoryBinding = ItemLockScreenHistoryBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LockScreenHistoryItem) {
            binding.ivImage.loadImage { data = item.thumbImage }
            // Both branches set visibility because holders are recycled and could otherwise keep
            // the previous row's label state.
            if (item.isSelf) {
                binding.tvUser.gone()
            } else {
                binding.tvUser.visible()
                binding.tvUser.text = "by ${item.by_author}"
                binding.tvUser.background = ContextCompat.getDrawable(binding.root.context, R.drawable.main_shape_bg_history_list_user)
                binding.tvUser.setTextColor(ColorStateList.valueOf(Color.WHITE))
            }
            // Both states are set explicitly for the same recycling reason, so a reused holder
            // never shows a stale marker.
            if (item.show_red) {
                binding.tvNew.visible()
            } else {
                binding.tvNew.gone()
            }
            binding.tvTime.text = toFriendlyTime(item.created_at)
            binding.root.setOnClickListener {
                // Mutates the item in place so that the rebind triggered next hides the new
                // marker.
                item.show_red = false
                // Redraws only this row so the cleared flag shows without touching the rest of the
                // list.
                this@HistoryItemAdapter.notifyItemChanged(bindingAdapterPosition)
                this@HistoryItemAdapter.onItemClick?.invoke(item)
                // A parameterized List type is needed because Moshi cannot infer the element type
                // of a generic list at runtime.
                val type = Types.newParameterizedType(List::class.java, LockScreenHistoryItem::class.java)
                val jsonAdapter = moshi.adapter<List<LockScreenHistoryItem>>(type)
                // Only history entries are collected, so upgrade rows do not shift the index. With
                // elements [H0, Pro, H1], tapping H1 sends index 1, not 2. If two entries are
                // equal, indexOf returns the first one's position.
                val historyList = this@HistoryItemAdapter.getHistoryItems()
                TheRouter.build("looklock/image_preview")
                    .withString("extra_list", jsonAdapter.toJson(historyList))
                    .withInt("extra_index", historyList.indexOf(item))
                    .navigation(context)
            }
        }
    }
    
    inner class ProUpgradeViewHolder(parent: ViewGroup, private val binding: ItemToProBuyBinding = ItemToProBuyBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind() {
            // The click handler is set again on every bind.
            binding.root.click {
                onProUpgradeClick?.invoke()
                AppRouter.navigate("pro/index")
                EventTracker.trackEvent("im_pro_index") { put("from", "history") }
            }
        }
    }

    /**
     * Appends after the existing elements, so new entries land after any upgrade row already
     * present.
     */
    fun addHistoryItems(items: List<LockScreenHistoryItem>) {
        val listItems = items.map { HistoryListItem.HistoryItem(it) }
        addAll(listItems)
    }

    fun addProUpgradeItem() {
        // Appends the upgrade row at the end, and each call adds another one.
        add(HistoryListItem.ProUpgradeItem)
    }

    fun getHistoryItems(): List<LockScreenHistoryItem> {
        // Keeps the adapter's order, which is the order the preview screen receives.
        return items.filterIsInstance<HistoryListItem.HistoryItem>().map { it.data }
    }

    // 如果列表中已有相同的历史数据则返回true
    fun hasData(item: LockScreenHistoryItem): Boolean {
        return items.any { it is HistoryListItem.HistoryItem && it.data == item }
    }

    fun submitHistoryList(items: List<LockScreenHistoryItem>) {
        val listItems = items.map { HistoryListItem.HistoryItem(it) }
        // Replaces the whole list, so any upgrade row disappears until addProUpgradeItem is called
        // again.
        submitList(listItems)
    }
}
