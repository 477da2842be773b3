/*
 * Shows a list of friends, each with a nickname, an avatar and a radio button that mirrors the
 * item's checked flag. Tapping a row changes the checked flags, either toggling one or moving a
 * single choice, depending on the user service's pro status. The tap then reports the item through
 * onItemClick and redraws every row. selectedFriends reads the choice back from the items' flags.
 */
package com.dorravio.looklock.friends.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorravio.looklock.common.utils.clickNormal
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.friends.databinding.ItemSelectFriendBinding
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.provider.IUserService
import com.chad.library.adapter4.BaseQuickAdapter
import com.dorravio.looklock.resource.R
import com.therouter.TheRouter

class FriendSelectAdapter : BaseQuickAdapter<FriendItemModel, FriendSelectAdapter.ViewHolder>() {

    var onItemClick :((FriendItemModel) -> Unit)? = null

    /**
     * Can be null; the click handler treats a null service the same as a non-pro user.
     */
    private val userService = TheRouter.get(IUserService::class.java)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: FriendItemModel?) {
        holder.bind(position, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * Recomputed on each read from the current items, so it is empty when nothing is checked.
     */
    val selectedFriends get() = items.filter { it.checked }

    inner class ViewHolder(parent: ViewGroup,
        private val binding: ItemSelectFriendBinding = ItemSelectFriendBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        fun bind(position: Int, model: FriendItemModel?) {

            binding.tvUserName.text = model?.nickname
            binding.ivUserAvatar.loadImage {
                data = model?.avatar
                placeholder = R.drawable.ic_defaul_avatar
                error = R.drawable.ic_defaul_avatar
            }

            // A null model shows as unchecked.
            binding.rbState.isChecked = model?.checked ?: false

            binding.root.clickNormal {
                model?.let {
                    // Pro users may pick several friends, others only one
                    if (userService != null && userService.isPro()) {
                        // Toggling lets a second tap on the same row uncheck it, so a pro user can
                        // end up with no friend selected.
                        model.checked = !model.checked
                    } else {
                        // Clearing every flag first keeps exactly one item checked: tapping B
                        // after A leaves only B checked.
                        items.forEach { it.checked = false }
                        model.checked = true
                    }
                    onItemClick?.invoke(model)
                    // A full refresh is needed because rows other than the tapped one may have
                    // lost their check.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
