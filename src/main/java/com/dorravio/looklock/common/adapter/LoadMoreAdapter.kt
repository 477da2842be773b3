/*
 * Draws the footer at the end of a paged list. The trailing load-state adapter asks for a holder
 * inflated from the bottom load-more layout, then binds each new LoadState to it. Only the Loading
 * state makes the Lottie view visible.
 */
package com.dorravio.looklock.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorravio.looklock.common.databinding.ItemBottomLoadMoreBinding
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.visible
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class LoadMoreAdapter : TrailingLoadStateAdapter<LoadMoreAdapter.CustomVH>() {

    class CustomVH(val viewBinding: ItemBottomLoadMoreBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: CustomVH, loadState: LoadState) {
        /**
         * Loading is the only branch that calls visible(). NotLoading, Error and None all call
         * gone(), so the animation shows only while a load is in progress.
         */
        when (loadState) {
            is LoadState.NotLoading -> {
                holder.viewBinding.lottieView.gone()
            }

            is LoadState.Loading -> {
                holder.viewBinding.lottieView.visible()
            }

            is LoadState.Error -> {
                holder.viewBinding.lottieView.gone()
            }

            is LoadState.None -> {
                holder.viewBinding.lottieView.gone()
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the item view itself. The parent is passed
     * only so the inflated layout gets matching layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CustomVH {
        return CustomVH(
            ItemBottomLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
