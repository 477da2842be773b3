/*
 * Adds MMKVOwner extensions. One reflects over the owner's member properties to snapshot the
 * current values of those backed by MMKV property delegates. The other two build MMKVProperty
 * delegates that store a Parcelable in kv under the property's key.
 */
package com.dylanc.mmkv

import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.dylanc.mmkv.property.MMKVLiveDataProperty
import com.dylanc.mmkv.property.MMKVMapProperty
import com.dylanc.mmkv.property.MMKVProperty
import com.dylanc.mmkv.property.MMKVStateFlowProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.StateFlow

/**
 * 读取当前MMKV存储的所有属性及其值
 */
inline fun MMKVOwner.snapshotProperties(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    val mmkvPropertyTypes = arrayOf(
        MMKVProperty::class,
        MMKVLiveDataProperty::class,
        MMKVStateFlowProperty::class,
        MMKVMapProperty::class
    )

    // Only properties whose delegate is one of the four listed types are read. LiveData and
    // StateFlow values are unwrapped, so the map holds their current value rather than the holder.
    this::class.memberProperties
        .filterIsInstance<KProperty1<MMKVOwner, *>>()
        .forEach { prop ->
            prop.isAccessible = true
            // getDelegate needs the accessibility set just above. For a property without a
            // delegate it yields null, which fails every isInstance check.
            val delegate = prop.getDelegate(this)
            if (mmkvPropertyTypes.any { it.isInstance(delegate) }) {
                result[prop.name] = prop.get(this).let { value ->
                    when (value) {
                        is LiveData<*> -> value.value
                        is StateFlow<*> -> value.value
                        else -> value
                    }
                }
            }
            prop.isAccessible = false
        }
    return result.toMap()
}

/**
 * Registers a MMKV parcelable value.
 */
inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable() =
    MMKVProperty(decode = { key -> kv.decodeParcelable(key, T::class.java) }) { (key, value) ->
        kv.encode(key, value)
    }

/**
 * Registers a MMKV parcelable value with a default value.
 */
inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable(default: T) =
    MMKVProperty(decode = { key -> kv.decodeParcelable(key, T::class.java) ?: default }) { (key, value) ->
        kv.encode(key, value)
    }
