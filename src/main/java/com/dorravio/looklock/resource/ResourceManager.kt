/*
 * Wraps Context resource access in static helpers and adds a lookup of string resources by name.
 * getString with a name resolves that name to an R.string field through reflection. The id, or 0
 * when the field is missing, is cached in stringCache, and the name itself is returned when the id
 * is 0. clearCache empties that map. The other helpers forward the id to Context, Resources or the
 * current Theme. The cache is a plain mutable map, so concurrent callers are not coordinated.
 */
package com.dorravio.looklock.resource

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

/**
 * #### 资源获取管理器
 */
object ResourceManager {

    /**
     * Maps a resource name to its id; a stored 0 marks a name that was not found, so it is not
     * looked up again until clearCache.
     */
    private val stringCache = mutableMapOf<String, Int>()

    /**
     * 清除当前缓存
     */
    @JvmStatic
    fun clearCache() {
        stringCache.clear()
    }

    /**
     * 获取字符串常量
     */
    @JvmStatic
    fun getString(context: Context, stringName: String, vararg formatArgs: Any?): String {
        // Example: getString(ctx, "push_channel_desc") reflects on the first call, then later
        // calls read the cached id.
        val resource = getStringResourceId(stringName)
        if (resource == 0) {
            // A missing name comes back verbatim, and formatArgs are ignored, e.g. "no_such_key"
            // returns "no_such_key".
            return stringName
        }
        return context.getString(resource, *formatArgs)
    }

    // 按名称反射查找字符串资源 ID，找不到时缓存 0
    private fun getStringResourceId(stringName: String): Int {
        // getOrPut stores whatever the block returns, including 0 after a failed lookup.
        return stringCache.getOrPut(stringName) {
            try {
                // R.string fields are static, so getInt takes a null receiver.
                R.string::class.java.getField(stringName).getInt(null)
            } catch (e: Exception) {
                // Each failing name prints its stack trace only once, because 0 is then cached.
                e.printStackTrace()
                0
            }
        }
    }

    @JvmStatic
    fun getString(context: Context, @StringRes resId: Int, vararg formatArgs: Any?): String {
        return context.getString(resId, *formatArgs)
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int {
        return context.getColor(resId)
    }

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList? {
        return context.getColorStateList(resId)
    }

    @JvmStatic
    fun getDimensionPixelOffset(context: Context, @DimenRes resId: Int): Int {
        return context.resources.getDimensionPixelOffset(resId)
    }

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }

    @JvmStatic
    fun getDimension(context: Context, @DimenRes resId: Int): Float {
        return context.resources.getDimension(resId)
    }

    @JvmStatic
    fun getInteger(context: Context, @IntegerRes resId: Int): Int {
        return context.resources.getInteger(resId)
    }

    @JvmStatic
    fun getBoolean(context: Context, @BoolRes resId: Int): Boolean {
        return context.resources.getBoolean(resId)
    }

    @JvmStatic
    fun getIntArray(context: Context, @ArrayRes resId: Int): IntArray {
        return context.resources.getIntArray(resId)
    }

    @JvmStatic
    fun getStringArray(context: Context, @ArrayRes resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }

    @JvmStatic
    fun getThemeAttribute(context: Context, @AttrRes attrResId: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs=true follows attribute references to the final value; if the attribute is
        // not found, data keeps TypedValue's default of 0.
        context.theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }

    @JvmStatic
    fun getThemeAttributeColor(context: Context, @AttrRes attrResId: Int): Int {
        // Same resolution as getThemeAttribute; data holds the colour int only when the attribute
        // resolves directly to a colour.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }
}
