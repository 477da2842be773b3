package com.dorravio.looklock.common.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Float.dp -> converts a dp value to pixels
 */
@get:Suppress("NOTHING_TO_INLINE")
inline val Float.dp
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * Float.toDp -> converts a pixel value to dp
 */
@get:Suppress("NOTHING_TO_INLINE")
inline val Float.toDp: Float
    get() {
        // Uses system display metrics, so per-context or configuration density overrides are not
        // reflected.
        val scale = Resources.getSystem().displayMetrics.density
        // For example, 48f px at density 3.0 gives 16f dp.
        return this / scale
    }

/**
 * Int.toDp -> converts a pixel value to dp, truncated to Int
 */
@get:Suppress("NOTHING_TO_INLINE")
inline val Int.toDp: Int
    get() {
        // Truncates toward zero: 10 px at density 3.0 gives 3.33, then 3.
        return this.toFloat().toDp.toInt()
    }

/**
 * Int.dp -> converts a dp value to pixels, truncated to Int
 */
@get:Suppress("NOTHING_TO_INLINE")
inline val Int.dp
    get() = this.toFloat().dp.toInt()
