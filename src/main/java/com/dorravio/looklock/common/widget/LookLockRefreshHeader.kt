/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation and reacts only to
 * refresh state changes. As the gesture goes on, the layout calls onStateChanged. Pulling shows
 * and starts the animation at half opacity, reaching release or refreshing makes it fully opaque,
 * and returning to None pauses and hides it. The other callbacks are left empty, and horizontal
 * drag and auto open are declined.
 */
package com.dorravio.looklock.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.dorravio.looklock.common.databinding.ItemHeadRefreshBinding

class LookLockRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RefreshHeader, LinearLayout(context, attrs) {

    /**
     * Inflating with attachToParent set to true adds the layout's views directly into this
     * LinearLayout.
     */
    private val binding = ItemHeadRefreshBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Returns 0, so no extra delay is asked for before the header closes.
        return 0
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.FixedFront
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {}

    override fun getView(): View {
        // The header is its own view, so the layout places this instance.
        return this
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                binding.lottieView.isVisible = true
                // The animation starts only on entering PullDownToRefresh; release and refreshing
                // keep it running without restarting it.
                binding.lottieView.playAnimation()
                binding.lottieView.alpha = 0.5f
            }
            RefreshState.None -> {
                binding.lottieView.run {
                    pauseAnimation()
                    // INVISIBLE rather than GONE keeps the view's space in the layout while hiding
                    // it.
                    visibility = View.INVISIBLE
                }

            }
            RefreshState.ReleaseToRefresh -> {
                binding.lottieView.alpha = 1.0f
                binding.lottieView.isVisible = true
            }
            RefreshState.Refreshing -> {
                binding.lottieView.alpha = 1.0f
                binding.lottieView.isVisible = true
            }
            else -> {}
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        // Returns false; auto opening is not handled by this header.
        return false
    }

}
