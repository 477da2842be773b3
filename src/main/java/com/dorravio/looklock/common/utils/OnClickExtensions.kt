/*
 * Adds tap handling to any View: a debounced click, an unfiltered click, and a click that fires
 * only after several quick taps. `click` builds pairs of 150 ms press and release animators, wires
 * them into a touch listener that plays them on press and release, and sends the click through
 * `clickEnable`. `clickEnable` keeps each view's last accepted time and minimum gap in view tags,
 * so the filter state stays with that view. `clickContinuous` instead counts taps in two
 * file-level variables that every view shares.
 */
package com.dorravio.looklock.common.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

/**
 *des   防抖扩展
 */
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.click(
    animType: ClickAnimType = ClickAnimType.ALPHA,
    onClick: (T) -> Unit
) {
    // Each animator stays null unless the chosen effect needs it, so the null-safe calls below
    // skip effects that were not picked.
    var scaleAnimator: ValueAnimator? = null
    var restoreScaleAnimator: ValueAnimator? = null
    var alphaAnimator: ValueAnimator? = null
    var restoreAlphaAnimator: ValueAnimator? = null
    var textColorAnimator: ValueAnimator? = null
    var restoreTextColorAnimator: ValueAnimator? = null

    // Check if the view is a TextView
    val isTextView = this is TextView

    // Add animation handling for text color if it's a TextView
    if (isTextView) {
        textColorAnimator = ValueAnimator.ofFloat(1.0f, 0.5f).apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    if (isTextView) {
        restoreTextColorAnimator = ValueAnimator.ofFloat(0.5f, 1.0f).apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    // Resulting effects: ALPHA fades the whole view only. SCALE shrinks the view to 95%, and a
    // TextView also dims its text. Any other type dims only a TextView's text and does nothing for
    // other views.
    when (animType) {
        ClickAnimType.ALPHA -> {
            alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.5f).apply {
                duration = 150
                interpolator = AccelerateDecelerateInterpolator()
            }
            restoreAlphaAnimator = ValueAnimator.ofFloat(0.5f, 1.0f).apply {
                duration = 150
                interpolator = AccelerateDecelerateInterpolator()
            }
            // The text-colour animators are dropped here because fading the whole view already
            // fades its text.
            textColorAnimator = null
            restoreTextColorAnimator = null
        }

        ClickAnimType.SCALE -> {
            scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.95f).apply {
                duration = 150
                interpolator = AccelerateDecelerateInterpolator()
            }

            restoreScaleAnimator = ValueAnimator.ofFloat(0.95f, 1.0f).apply {
                duration = 150
                interpolator = AccelerateDecelerateInterpolator()
            }
        }

        else -> {}

    }
    // The update listeners copy each animated value onto the view on every frame.
    scaleAnimator?.addUpdateListener {
        val floatValue = it.animatedValue as Float
        scaleX = floatValue
        scaleY = floatValue
    }
    alphaAnimator?.addUpdateListener {
        val floatValue = it.animatedValue as Float
        alpha = floatValue
    }
    textColorAnimator?.addUpdateListener {
        val floatValue = it.animatedValue as Float
        if (this is TextView) {
            // The alpha is rebuilt from the current text colours on every frame, so 0.5 gives
            // alpha 127 out of 255.
            this.setTextColor(this.textColors.withAlpha((floatValue * 255).toInt()))
        }
    }

    restoreScaleAnimator?.addUpdateListener {
        val floatValue = it.animatedValue as Float
        scaleX = floatValue
        scaleY = floatValue
    }
    restoreAlphaAnimator?.addUpdateListener {
        val floatValue = it.animatedValue as Float
        alpha = floatValue
    }
    restoreTextColorAnimator?.addUpdateListener {
        val floatValue = it.animatedValue as Float
        if (this is TextView) {
            this.setTextColor(this.textColors.withAlpha((floatValue * 255).toInt()))
        }
    }

    // The press animators start on ACTION_DOWN, and the restore animators start on ACTION_UP or
    // ACTION_CANCEL, so the view also recovers when a press slides off it.
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scaleAnimator?.start()
                alphaAnimator?.start()
                textColorAnimator?.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                restoreScaleAnimator?.start()
                restoreTextColorAnimator?.start()
                restoreAlphaAnimator?.start()
            }
        }
        // Returning false leaves the event unconsumed, so the view still produces the click
        // handled below.
        false
    }

    // The click passes only if `clickEnable` allows it. `click` never sets `triggerDelay`, so the
    // gap is 300 ms unless `clickWithTrigger` stored another value on this view.
    setOnClickListener {
        if (clickEnable())
            onClick(it as T)
    }
}

fun <T : View> T.clickAnimAlpha(onClick: (T) -> Unit) {
    click(ClickAnimType.ALPHA, onClick)
}

/**
 * 连续快速点击
 */
fun <T : View> T.clickContinuous(count:Int, block: (T) -> Unit) {
    // A count of 0 fires on every click. Otherwise the callback fires on the tap that makes
    // `count` taps in a row, each less than 400 ms after the one before.
    setOnClickListener {
        if (count == 0) {
            block(it as T)
        } else {
            val newTime = System.currentTimeMillis()
            // Example with count 3: the first tap after a pause resets the counter to 0, the
            // second tap makes it 1, and the third makes it 2, which equals count - 1, so the
            // block runs.
            if (newTime - continuousTime < 400) {
                continuousTime = newTime
                continuousClickCount++
            } else {
                continuousTime = newTime
                continuousClickCount = 0
            }
            if (continuousClickCount == count - 1) {
                block(it as T)
                // Resetting both values makes the next tap start a new series, so taps 4 to 6 are
                // needed to fire again.
                continuousTime = 0
                continuousClickCount = 0
            }
        }

    }
}

/**
 * These variables are shared by every view that uses `clickContinuous`, so quick taps on different
 * views add to the same series.
 */
private var continuousTime: Long = 0
private var continuousClickCount = 0


/**
 * 不带防抖
 */
fun <T : View> T.clickNormal(
    block: (T) -> Unit
) = setOnClickListener {
    block(it as T)
}


/**
 * 普通点击扩展，加上时间过滤，防止多次过快点击
 */
fun <T : View> T.clickWithTrigger(time: Long = 300L, block: (T) -> Unit) {
    // The gap is stored in this view's tag, so it stays in force for later `click` calls on the
    // same view.
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

/**
 * 是否允许点击，判断距离上次是否大于过滤时间
 */

private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // The first tap passes because the stored time defaults to -301, which puts it more than 300
    // ms in the past.
    if ((currentClickTime - this.triggerLastTime) >= this.triggerDelay) {
        flag = true
    }
    // The time is saved even when the click is rejected, so taps that keep coming faster than the
    // gap stay blocked until a pause of at least the gap.
    triggerLastTime = currentClickTime
    return flag
}


// 默认值保证第一次点击总能通过
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) == null) -301L else getTag(1123460103) as Long
    set(value) = setTag(1123460103, value)


/**
 * The getter falls back to 300 ms when no gap has been stored on the view.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) == null) 300 else getTag(1123461123) as Long
    set(value) = setTag(1123461123, value)
