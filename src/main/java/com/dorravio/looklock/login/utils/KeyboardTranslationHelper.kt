/*
 * Animates a set of views upward by the on-screen keyboard height, over 250 ms, and back to zero
 * when the keyboard hides. On API 30 and above it reads IME insets from a listener on the decor
 * view. On older versions it compares the visible display frame with the decor height on each
 * global layout pass. start attaches the listener that fits the API level, and stop removes the
 * same one.
 */
package com.dorravio.looklock.login.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardTranslationHelper(
    private val activity: Activity,
    private vararg val targetViews: View
) {

    /**
     * Used only by the layout-pass path, where 0 means hidden; it keeps layout passes that leave
     * the height unchanged from restarting the animation.
     */
    private var lastKeyboardHeight = 0
    private val interpolator = AccelerateDecelerateInterpolator()
    private val animationDuration = 250L

    private val viewTreeObserverListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardHeightByLayoutChange()
    }

    /**
     * Runs on every inset dispatch without comparing to a previous height, and returns the insets
     * unconsumed so other views still receive them.
     */
    @SuppressLint("NewApi")
    private val insetsListener = OnApplyWindowInsetsListener { _, insets ->
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            translateView(-keyboardHeight)
        } else {
            translateView(0)
        }
        insets
    }

    private fun checkKeyboardHeightByLayoutChange() {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.window.decorView.height
        // For example, a 2000 px decor with a visible bottom of 1200 gives 800, which exceeds 300
        // and moves the views by -800. A 100 px navigation bar stays under 300 and counts as
        // hidden.
        val keyboardHeight = screenHeight - rect.bottom

        // The keyboard counts as shown once it covers more than 15% of the window height
        if (keyboardHeight > screenHeight * 0.15) {
            if (lastKeyboardHeight != keyboardHeight) {
                translateView(-keyboardHeight)
                lastKeyboardHeight = keyboardHeight
            }
        } else {
            if (lastKeyboardHeight != 0) {
                translateView(0)
                lastKeyboardHeight = 0
            }
        }
    }

    // Each following view moves half as far as the one before it
    private fun translateView(offset: Int) {
        // Integer halving: an offset of -800 across three views gives -800, -400 and -200. Odd
        // values truncate toward zero, so -5 becomes -2.
        var adjustedOffset = offset
        targetViews.forEachIndexed { index, view ->
            if (index != 0) adjustedOffset = (adjustedOffset / 2.0f).toInt()
            // A new translationY animation on the same view cancels the running one, so quick
            // height changes retarget from the current position.
            view.animate()
                .translationY(adjustedOffset.toFloat())
                .setDuration(animationDuration)
                .setInterpolator(interpolator)
                .start()
        }
    }

    fun start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, insetsListener)
        } else {
            activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
                viewTreeObserverListener
            )
        }
    }

    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Passing null clears the decor view's single insets listener, including one that
            // other code set there.
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
        } else {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
                viewTreeObserverListener
            )
        }
    }
}
