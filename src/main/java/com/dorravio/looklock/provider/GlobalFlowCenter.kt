/*
 * Keeps one shared flow per string key, created on first request with replay 1 so new collectors
 * get the latest value. Synchronized access gives concurrent callers the same instance.
 */
package com.dorravio.looklock.provider

import kotlinx.coroutines.flow.MutableSharedFlow

object GlobalFlowCenter {
    //globalFlows
    private val flows = mutableMapOf<String, MutableSharedFlow<*>>()

    @Synchronized
    fun <T> getFlow(key: String): MutableSharedFlow<T> {
        // The element type isn't stored with the key, so callers must use one T per key.
        @Suppress("UNCHECKED_CAST")
        return flows.getOrPut(key) { MutableSharedFlow<T>(replay = 1) } as MutableSharedFlow<T>
    }
}
