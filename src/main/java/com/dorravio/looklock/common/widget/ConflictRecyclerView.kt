/*
 * RecyclerView that shares scroll gestures with its parent by toggling
 * requestDisallowInterceptTouchEvent, while still returning RecyclerView's own interception
 * result. On press it claims the gesture only when the list has more than six items. During a
 * vertical move it gives the gesture back to the parent when pulling down at the top. On release
 * or cancel it lets the parent intercept again.
 */
package com.dorravio.looklock.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 解决内联滚动冲突RecyclerView
 */
class ConflictRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var startX = 0f
    private var startY = 0f
    /**
     * Minimum movement in pixels before a move counts as a vertical drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y

                // A null adapter counts as not scrollable; 7 items gives true, 6 gives false.
                val canScroll = adapter?.itemCount?.let {
                    it > 6
                } ?: false

                // 开始按下时，条目超过6个则请求parent不要拦截
                parent.requestDisallowInterceptTouchEvent(canScroll)
            }

            MotionEvent.ACTION_MOVE -> {

                val diffX = abs(e.x - startX)
                val diffY = abs(e.y - startY)

                // A horizontal move, or one within the slop, falls to the else branch, which keeps
                // the parent blocked whatever the item count.
                if (diffY > diffX && diffY > touchSlop) {

                    val isDown = e.y - startY > 0 //是否向下滑动
                    val isTop = !canScrollVertically(-1) //是否滚到最顶部

                    //手指下滑到顶部，父布局拦截
                    //否则列表自己需要拦截
                    val parentIntercept = (isDown && isTop)

                    parent.requestDisallowInterceptTouchEvent(!parentIntercept)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }

            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)

            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }


        return super.onInterceptTouchEvent(e)
    }
}
