// Stand-in for UltimateBarX (not served): makes the status bar transparent / light or dark and pads views below it.
@file:JvmName("UltimateBarXKt")

package com.zackratos.ultimatebarx.ultimatebarx

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

/** Status bar settings collected by [statusBarOnly] / [getStatusBarOnly]. */
class BarConfig internal constructor(internal var transparent: Boolean, internal var light: Boolean) {
    fun transparent(): BarConfig = apply { transparent = true }
    fun light(light: Boolean): BarConfig = apply { this.light = light }
}

private val configs = java.util.WeakHashMap<FragmentActivity, BarConfig>()

/** Sets the status bar only (the navigation bar is left alone); the content draws below a transparent bar. */
fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) {
    val config = BarConfig(transparent = false, light = false).apply(block)
    configs[this] = config
    applyBar(config)
}

/** Changes the settings last given to [statusBarOnly] for this activity. */
fun FragmentActivity.getStatusBarOnly(block: BarConfig.() -> Unit) {
    val config = (configs[this] ?: BarConfig(transparent = false, light = false)).apply(block)
    configs[this] = config
    applyBar(config)
}

private fun FragmentActivity.applyBar(config: BarConfig) {
    val window = window ?: return
    if (config.transparent) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
    }
    // light = dark icons on a light bar
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = config.light
}

/** The framework's status_bar_height in px, 0 if it has none. */
fun getStatusBarHeight(): Int {
    val res = Resources.getSystem()
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}

/** Adds the status bar height to the top padding (and to a fixed height), so content starts below the bar. */
fun View.addStatusBarTopPadding() {
    val height = getStatusBarHeight()
    if (height == 0) return
    layoutParams?.let { lp ->
        if (lp.height > 0) {
            lp.height += height
            layoutParams = lp
        }
    }
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
}
