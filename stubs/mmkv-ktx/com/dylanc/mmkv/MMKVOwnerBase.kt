// Stand-in for MMKV-KTX (not served): the MMKVOwner base class whose delegates store properties in an MMKV, keyed by property name.
package com.dylanc.mmkv

import com.dylanc.mmkv.property.MMKVProperty
import com.tencent.mmkv.MMKV

/**
 * Subclasses may override [mmapID] and [kv]; the delegates read [kv] only when a property is
 * used, so an override initialised in the subclass is the one they see.
 */
open class MMKVOwner(open val mmapID: String) {
    private val defaultKv: MMKV by lazy { MMKV.mmkvWithID(mmapID) }

    open val kv: MMKV get() = defaultKv

    fun mmkvBool(default: Boolean = false): MMKVProperty<Boolean> =
        MMKVProperty({ kv.decodeBool(it, default) }) { (key, value) -> kv.encode(key, value) }

    fun mmkvInt(default: Int = 0): MMKVProperty<Int> =
        MMKVProperty({ kv.decodeInt(it, default) }) { (key, value) -> kv.encode(key, value) }

    fun mmkvLong(default: Long = 0L): MMKVProperty<Long> =
        MMKVProperty({ kv.decodeLong(it, default) }) { (key, value) -> kv.encode(key, value) }

    /** Null when nothing is stored; assigning null removes the key. */
    fun mmkvString(): MMKVProperty<String?> =
        MMKVProperty({ kv.decodeString(it) }) { (key, value) -> kv.encode(key, value) }

    /**
     * [default] when nothing is stored. Generic so that both `var s by mmkvString("")` (String)
     * and `var s: String? by mmkvString("")` compile.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> mmkvString(default: T): MMKVProperty<T> =
        MMKVProperty({ (kv.decodeString(it) ?: default) as T }) { (key, value) -> kv.encode(key, value) }
}
