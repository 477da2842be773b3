/*
 * Shows a friends list in a multi-type RecyclerView: a header of share platforms, one row per
 * friend, and a tappable footer that opens a share dialog. setFriends places the caller's list
 * between a made-up header model and a made-up footer model. onItemViewType then maps the isHeader
 * and isFooter flags to view types 1 and 2, and every other model to 0. Friend rows pass their
 * bound model to the owner's callbacks. The header builds share content from IUserService and
 * hands it to AppShareManager, or to FriendPasswordProcessor for password copying.
 */
package com.dorravio.looklock.friends.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorravio.looklock.common.context.getAppContext
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.dp
import com.dorravio.looklock.common.utils.findActivity
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.friends.databinding.ItemFriendListBinding
import com.dorravio.looklock.friends.databinding.ItemFriendListFooterBinding
import com.dorravio.looklock.friends.databinding.ItemFriendListHeaderBinding
import com.dorravio.looklock.friends.dialog.FriendShareDialog
import com.dorravio.looklock.friends.dialog.SharePlatformItemAdapter
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.friends.utils.FriendPasswordProcessor
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.R
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.share.core.ThirdPlatform
import com.dorravio.looklock.share.core.ThirdPlatformShareListener
import com.dorravio.looklock.share.core.ThirdShareWeb
import com.dorravio.looklock.umeng.share.AppShareManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lxj.xpopup.XPopup
import com.therouter.TheRouter

class FriendItemAdapter : BaseMultiItemAdapter<FriendItemModel>() {
    /**
     * Set by the owner; while a callback is null, the matching tap does nothing.
     */
    var onSendClick: ((FriendItemModel) -> Unit)? = null
    var onRemoveClick: ((FriendItemModel) -> Unit)? = null
    var onReportClick: ((FriendItemModel) -> Unit)? = null

    init {
        // View types: 0 = friend item, 1 = header, 2 = footer
        addItemType(0,object : BaseMultiItemAdapter.OnMultiItem<FriendItemModel, FriendItemAdapter.ViewHolder>(){
            override fun onBind(
                holder: FriendItemAdapter.ViewHolder,
                position: Int,
                item: FriendItemModel?
            ) {
                // Each registered item type only forwards to its holder's bind, so the view logic
                // lives in the holder classes below.
                holder.bind(position,item)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): FriendItemAdapter.ViewHolder = ViewHolder(parent)

        }).addItemType(1,object : BaseMultiItemAdapter.OnMultiItem<FriendItemModel, FriendItemAdapter.ViewHolderHeader>(){
            override fun onBind(
                holder: FriendItemAdapter.ViewHolderHeader,
                position: Int,
                item: FriendItemModel?
            ) {
                holder.bind(position,item)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): FriendItemAdapter.ViewHolderHeader = ViewHolderHeader(parent)

        }).addItemType(2,object : BaseMultiItemAdapter.OnMultiItem<FriendItemModel, FriendItemAdapter.ViewHolderFooter>(){
            override fun onBind(
                holder: FriendItemAdapter.ViewHolderFooter,
                position: Int,
                item: FriendItemModel?
            ) {
                holder.bind(position,item)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): FriendItemAdapter.ViewHolderFooter = ViewHolderFooter(parent)

        }).onItemViewType { i, models ->
            if (models[i].isHeader) {
                // The header flag is checked before the footer flag, so a model with both flags
                // set is drawn as a header.
                return@onItemViewType 1
            }
            if (models[i].isFooter) {
                return@onItemViewType 2
            } else {
                return@onItemViewType 0
            }
        }
    }

    /**
     * Shows the header (share platforms), one row per friend and the footer (share sheet).
     */
    fun setFriends(friends: List<FriendItemModel>?) {
        // Replaces the whole list; e.g. three friends give five items with friends at positions 1
        // to 3, and a null list gives only header and footer.
        submitList(listOf(FriendItemModel().apply { isHeader = true }) + friends.orEmpty() +
                FriendItemModel().apply { isFooter = true })
    }

    inner class ViewHolder(
        parent: ViewGroup,
        private val binding: ItemFriendListBinding = ItemFriendListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, item: FriendItemModel?) {
            binding.run {
                // With a null item the name is set to null and the avatar load gets null data,
                // leaving the default avatar drawable shown through the placeholder and error
                // settings.
                tvUserName.text = item?.nickname
                ivUserAvatar.loadImage {
                    data = item?.avatar
                    placeholder = R.drawable.ic_defaul_avatar
                    error = R.drawable.ic_defaul_avatar
                }

                llMore.click {
                    // Opens a dark attach-list popup anchored on llMore, shifted 16dp right and
                    // 10dp up.
                    XPopup.Builder(context).atView(llMore)
                        .isDarkTheme(true)
                        .offsetX(16.dp)
                        .offsetY(-10.dp)
                        .asAttachList(
                            arrayOf(
                                ResourceManager.getString(getAppContext(), "menu_delete"),
                                ResourceManager.getString(getAppContext(), "menu_report")
                            ), intArrayOf()
                        ) { position, text ->
                            when (position) {
                                // This position is the menu index from the popup lambda, which
                                // shadows bind's adapter position; index 0 is the first array
                                // entry (delete) and 1 the second (report).
                                0 -> {
                                    onRemoveClick?.invoke(item!!)
                                    // After the callback runs, closeMenu(true) is called on the
                                    // row's root view.
                                    root.closeMenu(true)
                                }

                                1 -> {
                                    onReportClick?.invoke(item!!)
                                    root.closeMenu(true)
                                }

                                else -> {}
                            }
                        }
                        .show()
                }

                btnSend.click {
                    onSendClick?.invoke(item!!)
                }
            }
        }
    }

    inner class ViewHolderHeader(
        parent: ViewGroup,
        private val binding: ItemFriendListHeaderBinding = ItemFriendListHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per header holder on first bind and reused on later binds.
         */
        private val adapter by lazy {
            SharePlatformItemAdapter()
        }

        /**
         * Fetched once when the holder is built; it may be null, so the share fields below fall
         * back to empty strings.
         */
        val userService = TheRouter.get(IUserService::class.java)

        fun bind(position: Int, item: FriendItemModel?) {
            binding.run {
                // Every bind sets the adapter again, installs a new four-column grid manager and
                // replaces the click handler, so rebinding does not stack handlers.
                recyclerView.adapter = adapter
                recyclerView.layoutManager = GridLayoutManager(context, 4)
                adapter.onItemClick = {
                    when (it.platform) {
                        ThirdPlatform.COPY_PASSWORD -> {
                            // The copy-password platform only passes the user's share code to
                            // FriendPasswordProcessor and opens no share flow.
                            FriendPasswordProcessor.createFriendPassword(userService?.shareCode)
                        }
                        else -> {
                            val share = ThirdShareWeb().apply {
                                // The title string is formatted with the user name, or with an
                                // empty string if there is no service or name.
                                title = ResourceManager.getString(context, "friend_share_title", userService?.userName?:"")
                                description = ResourceManager.getString(context, "friend_share_content")
                                url = userService?.shareUrl?:""
                            }
                            // The share runs only if an Activity can be found from the header's
                            // context; otherwise the tap does nothing.
                            context.findActivity()?.run {
                                AppShareManager.instance.share(this, it.platform, share, object : ThirdPlatformShareListener{
                                    override fun onStart() {
                                    }

                                    override fun onComplete() {
                                    }

                                    override fun onError(msg: String) {
                                    }

                                    override fun onCancel() {
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }
    inner class ViewHolderFooter(
        parent: ViewGroup,
        private val binding: ItemFriendListFooterBinding = ItemFriendListFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(position: Int, item: FriendItemModel?) {
            binding.run {
                root.click {
                    // Every footer tap creates a new FriendShareDialog and launches it; the footer
                    // item's data is not used.
                    FriendShareDialog(context).launch()
                }
            }
        }
    }
}
