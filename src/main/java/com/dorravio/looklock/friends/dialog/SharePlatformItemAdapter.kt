/*
 * Shows the share platforms reported by AppShareManager, each as its name with its icon drawn
 * above it. Taps are passed to onItemClick, which the owning dialog assigns.
 */
package com.dorravio.looklock.friends.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.friends.databinding.ItemSharePlatformBinding
import com.dorravio.looklock.share.core.ThirdPlatformModel
import com.dorravio.looklock.umeng.share.AppShareManager
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.core.content.ContextCompat

class SharePlatformItemAdapter: BaseQuickAdapter<ThirdPlatformModel, SharePlatformItemAdapter.ViewHolder>() {

    /**
     * Null until the owner assigns it; taps made before then are ignored.
     */
    var onItemClick : ((ThirdPlatformModel)->Unit)? = null

    init {
        // The items are loaded once, when the adapter is constructed.
        addAll(AppShareManager.getInstance().sharePlatforms)
    }

    /**
     * Inflated with attachToRoot false so that RecyclerView adds the row view itself.
     */
    inner class ViewHolder(parent: ViewGroup, private val binding: ItemSharePlatformBinding = ItemSharePlatformBinding.inflate(
        LayoutInflater.from(parent.context),parent, false
    )) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: ThirdPlatformModel?) {
            with(binding) {
                tvPlatform.text = item?.name
                // The icon goes in the top drawable slot. A null item or icon throws a
                // NullPointerException here.
                tvPlatform.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, item?.icon!!),null,null)
                // The listener is set again on each bind, so a recycled row reports its current
                // item.
                tvPlatform.click {
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ThirdPlatformModel?) {
        holder.bind(position, item)
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
}
