package com.dorravio.looklock.common.widget

import a9.d_2
import a9.e_2
import a9.f_2
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import b9.b_2
import b9.c_2
import com.dorravio.looklock.common.databinding.ItemHeadRefreshBinding

/**
 * Only state changes drive the Lottie view. The drag and progress callbacks below do nothing, so
 * the pull distance never changes its look.
 */
class LookLockRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : d_2, LinearLayout(context, attrs) {

    private val binding = ItemHeadRefreshBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: e_2, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: f_2, success: Boolean): Int {
        return 0
    }

    override fun getSpinnerStyle(): c_2 {
        return c_2.d
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {}

    override fun getView(): View {
        return this
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: f_2, oldState: b_2, newState: b_2) {
        when (newState) {
            // The animation starts playing here at half opacity. Release and refreshing keep it
            // running and only raise the opacity to full.
            b_2.PullDownToRefresh -> {
                binding.lottieView.isVisible = true
                binding.lottieView.playAnimation()
                binding.lottieView.alpha = 0.5f
            }
            // INVISIBLE rather than GONE keeps the view's space, so the header layout does not
            // shift. Pausing stops the animation while it is hidden.
            b_2.None -> {
                binding.lottieView.run {
                    pauseAnimation()
                    visibility = View.INVISIBLE
                }

            }
            b_2.ReleaseToRefresh -> {
                binding.lottieView.alpha = 1.0f
                binding.lottieView.isVisible = true
            }
            // States without a branch leave the view exactly as the previous state set it.
            b_2.Refreshing -> {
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
        return false
    }

}
