// Stand-in for MMKV-KTX (not served): property delegates that read and write an MMKVOwner's store under the property name.
package com.dylanc.mmkv.property

import androidx.lifecycle.MutableLiveData
import com.dylanc.mmkv.MMKVOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Reads with [decode] (key -> value) and writes with [encode] ((key, value) -> success). */
class MMKVProperty<V>(
    private val decode: (String) -> V,
    private val encode: (Pair<String, V>) -> Boolean
) : ReadWriteProperty<MMKVOwner, V> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = decode(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        encode(property.name to value)
    }
}

/** A MutableLiveData starting at the stored value; values set on it are stored too. */
class MMKVLiveDataProperty<V>(private val stored: MMKVProperty<V>) :
    ReadOnlyProperty<MMKVOwner, MutableLiveData<V>> {
    private var liveData: MutableLiveData<V>? = null

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): MutableLiveData<V> =
        liveData ?: object : MutableLiveData<V>(stored.getValue(thisRef, property)) {
            override fun setValue(value: V) {
                stored.setValue(thisRef, property, value)
                super.setValue(value)
            }
        }.also { liveData = it }
}

/** A read-only StateFlow of the stored value, refreshed from the store on each access. */
class MMKVStateFlowProperty<V>(private val stored: MMKVProperty<V>) :
    ReadOnlyProperty<MMKVOwner, StateFlow<V>> {
    private var flow: MutableStateFlow<V>? = null

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): StateFlow<V> {
        val current = stored.getValue(thisRef, property)
        return (flow ?: MutableStateFlow(current).also { flow = it }).apply { value = current }
    }
}

/** A map whose entries are stored under "<property name>#<entry key>". */
class MMKVMapProperty<V>(private val decode: (String) -> V, private val encode: (Pair<String, V>) -> Boolean) :
    ReadOnlyProperty<MMKVOwner, MMKVMapProperty.Entries<V>> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>) = Entries(property.name, decode, encode)

    class Entries<V>(
        private val name: String,
        private val decode: (String) -> V,
        private val encode: (Pair<String, V>) -> Boolean
    ) {
        operator fun get(key: String): V = decode("$name#$key")
        operator fun set(key: String, value: V) {
            encode("$name#$key" to value)
        }
    }
}
