/*
 * Lists purchasable products and keeps one selection by setting the isSelect flag on the data
 * objects themselves. bind reads that flag to mark the row as selected. A tap or
 * setDefaultSelection clears every flag, sets one, refreshes all rows and reports the product and
 * its index through onItemSelectedListener. getSelectedPosition and getSelectedProduct scan the
 * items for the set flag.
 */
package com.dorravio.looklock.pro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorravio.looklock.pro.databinding.ItemPriceOptionBinding
import com.dorravio.looklock.pro.model.ProProductResponse
import com.chad.library.adapter4.BaseQuickAdapter

class ProPriceAdapter : BaseQuickAdapter<ProProductResponse, ProPriceAdapter.ViewHolder>() {


    /**
     * Receives the newly chosen product and its adapter index, either from a tap that changes the
     * selection or from any in-range setDefaultSelection call.
     */
    var onItemSelectedListener: ((ProProductResponse, Int) -> Unit)? = null


    inner class ViewHolder(
        parent: ViewGroup,
        private val binding: ItemPriceOptionBinding = ItemPriceOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProProductResponse?, position: Int) {
            binding.apply {
                tvOptionTitle.text = item?.name ?: ""
                tvOptionDesc.text = item?.content ?: ""

                // 格式化价格显示
                tvPrice.text = item?.getFormatPrice()

                // 设置选中状态
                val isSelected = item?.isSelect ?: false
                root.isSelected = isSelected

                // 设置点击事件
                root.setOnClickListener {
                    // Nothing happens when the tapped row is already selected or is bound to null,
                    // so repeated taps never report the same choice twice.
                    item?.let { product ->
                        if (!product.isSelect) {
                            // 取消之前的选中状态
                            items.forEach { it.isSelect = false }

                            product.isSelect = true
                            // Read before the full refresh, which leaves this holder without a
                            // position.
                            val selectedPosition = bindingAdapterPosition
                            notifyDataSetChanged()

                            // 回调选中事件
                            onItemSelectedListener?.invoke(product, selectedPosition)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: ProProductResponse?
    ) {
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * Returns the first index whose flag is set, or -1 if there is none; for example, flags false,
     * true, false give 1.
     */
    fun getSelectedPosition(): Int {
        items.forEachIndexed { index, product ->
            if (product.isSelect) {
                return index
            }
        }
        return -1
    }

    fun getSelectedProduct(): ProProductResponse? {
        return items.find { it.isSelect }
    }


    /**
     * An out-of-range index is ignored and the current choice stays. Unlike a tap, this still
     * calls the listener when the index was already selected.
     */
    fun setDefaultSelection(index: Int) {
        if (index >= 0 && index < itemCount) {
            items.forEach { it.isSelect = false }
            getItem(index)?.let { product ->
                product.isSelect = true
                onItemSelectedListener?.invoke(product, index)
            }
            notifyDataSetChanged()
        }
    }
}
