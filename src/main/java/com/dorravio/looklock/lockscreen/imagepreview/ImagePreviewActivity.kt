/*
 * Shows pictures from the lock screen history one per page in a ViewPager2, with the sender's
 * name, avatar and time for the page on screen. initView fills items from the intent once and
 * finishes the activity when nothing can be read. The adapter, the page callback and the menu all
 * index into that list. The more button offers a download, or setting the picture as this phone's
 * lock screen.
 */
package com.dorravio.looklock.lockscreen.imagepreview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.downloadToWallpaper
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.common.utils.setToLockWallpaper
import com.dorravio.looklock.common.utils.toFriendlyTime
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.lockscreen.databinding.ActivityImagePreviewBinding
import com.dorravio.looklock.lockscreen.databinding.ItemImagePreviewBinding
import com.dorravio.looklock.lockscreen.model.response.LockScreenHistoryItem
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.R as RR
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.squareup.moshi.Types
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 历史图片预览（路由 looklock/image_preview）：extra_list 为历史记录 JSON，extra_index 为起始位置
 */
@AndroidEntryPoint
class ImagePreviewActivity : Hilt_ImagePreviewActivity<ActivityImagePreviewBinding>() {

    /**
     * Filled only in initView and never changed afterwards; the adapter relies on this, since it
     * never announces changes.
     */
    private val items = mutableListOf<LockScreenHistoryItem>()

    /**
     * May be null; showInfo then shows an empty name and no avatar source for the user's own
     * pictures.
     */
    private val userService = TheRouter.get(IUserService::class.java)

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityImagePreviewBinding {
        return ActivityImagePreviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val type = Types.newParameterizedType(List::class.java, LockScreenHistoryItem::class.java)
        // A missing or unparsable extra becomes an empty list through runCatching, getOrNull and
        // orEmpty, and the activity then closes.
        val list = runCatching {
            moshi.adapter<List<LockScreenHistoryItem>>(type).fromJson(intent.getStringExtra("extra_list").orEmpty())
        }.getOrNull().orEmpty()
        items.addAll(list)
        if (items.isEmpty()) {
            finish()
            return
        }
        binding.viewPager.adapter = PreviewAdapter()
        // Registered before the jump, so later swipes update the header.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showInfo(items[position])
            }
        })
        // items is not empty here, so the range is valid. With 5 items, an index of 9 becomes 4
        // and -1 becomes 0.
        val index = intent.getIntExtra("extra_index", 0).coerceIn(0, items.size - 1)
        binding.viewPager.setCurrentItem(index, false)
        // Called directly, so the header is filled whether or not setCurrentItem fires
        // onPageSelected.
        showInfo(items[index])
    }

    override fun setupListeners() {
        binding.ivBack.click { finish() }
        binding.btnMore.click {
            // Reads the page on screen at the time of the tap; an index outside the list does
            // nothing.
            val item = items.getOrNull(binding.viewPager.currentItem) ?: return@click
            val actions = arrayOf(
                ResourceManager.getString(this, "menu_download"),
                ResourceManager.getString(this, "lockscreen_set_wallpaper_confirm")
            )
            // Position 0 downloads the picture, and any other choice sets the lock wallpaper. The
            // empty int array gives the entries no icons.
            XPopup.Builder(this).atView(binding.btnMore).asAttachList(actions, intArrayOf()) { position, _ ->
                if (position == 0) download(item) else setLockWallpaper(item)
            }.show()
        }
    }

    // 发送者信息：自己发送的显示自己，收到的显示发送者
    private fun showInfo(item: LockScreenHistoryItem) {
        val avatar = if (item.isSelf) userService?.avatar else item.avatar
        binding.tvUserName.text = if (item.isSelf) userService?.userName.orEmpty() else item.by_author.orEmpty()
        // created_at is passed through toFriendlyTime for display.
        binding.tvDesc.text = toFriendlyTime(item.created_at)
        binding.ivUserAvatar.loadImage {
            data = avatar
            // Placeholder and error both use the default avatar image.
            placeholder = RR.drawable.ic_defaul_avatar
            error = RR.drawable.ic_defaul_avatar
        }
    }

    private fun download(item: LockScreenHistoryItem) {
        // Items without an image URL do nothing.
        val url = item.img ?: return
        url.downloadToWallpaper { ok ->
            toast(ResourceManager.getString(this, if (ok) "toast_download_success" else "toast_image_download_failed"))
        }
    }

    private fun setLockWallpaper(item: LockScreenHistoryItem) {
        val url = item.img ?: return
        // The first lambda runs on success, the second on failure.
        url.setToLockWallpaper(
            { toast(ResourceManager.getString(this, "lockscreen_wallpaper_set_success")) },
            { toast(ResourceManager.getString(this, "lockscreen_wallpaper_download_failed")) })
    }

    inner class PreviewAdapter : RecyclerView.Adapter<PreviewAdapter.Holder>() {
        inner class Holder(val itemBinding: ItemImagePreviewBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemImagePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        /**
         * Loads each page's image by position from items.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.itemBinding.photoView.loadImage { data = items[position].img }
        }
    }
}
