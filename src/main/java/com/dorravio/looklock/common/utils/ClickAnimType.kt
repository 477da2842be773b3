package com.dorravio.looklock.common.utils

/**
 * Click feedback style; only scaling and fading are offered.
 */
enum class ClickAnimType {
    SCALE,  // 缩放
    ALPHA   // 透明度
}
