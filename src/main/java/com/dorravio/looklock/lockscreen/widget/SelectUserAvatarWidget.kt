/*
 * Shows the first few friends of a list as a horizontal row of overlapping avatar images.
 * setFriends stores the list and rebuilds the row, refresh rebuilds it from the stored list, and
 * clear empties both. Each rebuild removes every child and inflates new image views, and
 * avatarViews is kept in step with those children. The click listener is read only when a view is
 * created, so set onAvatarClickListener before setFriends or refresh.
 */
package com.dorravio.looklock.lockscreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.lockscreen.R
import com.google.android.material.imageview.ShapeableImageView

class SelectUserAvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Caps the row, so with 8 friends only 5 views are built while getTotalFriendCount still
         * returns 8.
         */
        private const val MAX_VISIBLE_AVATARS = 5
        private const val AVATAR_SIZE_DP = 22
        /**
         * The overlap is half of AVATAR_SIZE_DP, so each avatar covers half of the one before it.
         */
        private const val AVATAR_OVERLAP_DP = 11
    }

    private val avatarViews = mutableListOf<ShapeableImageView>()
    /**
     * Assigning a listener after the row is built leaves existing avatars without click handlers
     * until the next refresh.
     */
    var onAvatarClickListener: ((FriendItemModel) -> Unit)? = null
    private var friendList: List<FriendItemModel>? = null

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun refresh() {
        updateAvatars()
    }

    fun setFriends(friendList: List<FriendItemModel>?) {
        this.friendList = friendList
        updateAvatars()
    }

    fun clear() {
        removeAllViews()
        avatarViews.clear()
        friendList = null
    }

    /**
     * 获取好友列表总数
     */
    fun getTotalFriendCount(): Int {
        // A null list counts as 0; the count includes friends beyond the visible cap.
        return friendList?.size ?: 0
    }

    /**
     * 获取当前显示的头像数量
     */
    fun getVisibleAvatarCount(): Int {
        return avatarViews.size
    }

    private fun updateAvatars() {
        removeAllViews()
        avatarViews.clear()

        // A null list leaves the row empty after the views are removed above.
        val friends = friendList ?: return
        val displayCount = minOf(friends.size, MAX_VISIBLE_AVATARS)

        for (i in 0 until displayCount) {
            val friend = friends[i]
            val avatarView = createAvatarView(friend, i)
            addView(avatarView)
            avatarViews.add(avatarView)
        }
    }

    private fun createAvatarView(friend: FriendItemModel, index: Int): ShapeableImageView {
        // The row is passed as parent but not attached, so the view is added only by
        // updateAvatars; its XML layout params are replaced below.
        val avatarView = LayoutInflater.from(context).inflate(R.layout.item_user_avatar, this, false) as ShapeableImageView

        // 加载头像
        avatarView.loadImage {
            data = friend.avatar
            placeholder = com.dorravio.looklock.resource.R.drawable.ic_defaul_avatar
        }

        // 设置布局参数
        val avatarSize = dpToPx(AVATAR_SIZE_DP)
        val layoutParams = LayoutParams(avatarSize, avatarSize)

        // 第一个头像不需要负间距，其他头像需要重叠效果
        if (index > 0) {
            // Pulls each later avatar left over its neighbour; at density 2.0 each is 44px wide
            // with -22px margin, so five span 44+4*22 = 132px.
            layoutParams.marginStart = -dpToPx(AVATAR_OVERLAP_DP) // 重叠效果
        }

        layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL
        avatarView.layoutParams = layoutParams

        // 设置点击事件
        if (onAvatarClickListener != null) {
            avatarView.setOnClickListener {
                // The listener is looked up at click time, so replacing one non-null listener with
                // another reaches existing views.
                onAvatarClickListener?.invoke(friend)
            }
        }

        return avatarView
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates, e.g. 11dp at density 1.5 gives 16.5, stored as 16px.
        return (dp * density).toInt()
    }
}
