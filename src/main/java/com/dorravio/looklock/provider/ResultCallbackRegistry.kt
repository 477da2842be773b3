/*
 * Passes a result from one screen to a callback left under a string key by another. report removes
 * the callback under the lock but calls it outside the lock, so two reports call it only once, and
 * the callback may register again without blocking.
 */
package com.dorravio.looklock.provider

/**
 * Callbacks kept under a key until a screen reports a result for that key; each is called once.
 */
class ResultCallbackRegistry {
    companion object {
        val instance by lazy { ResultCallbackRegistry() }
    }

    private val callbacks = mutableMapOf<String, (Any?, Any?) -> Unit>()

    @Synchronized
    fun register(key: String, callback: (Any?, Any?) -> Unit) {
        // A later register for the same key replaces the earlier callback.
        callbacks[key] = callback
    }

    fun report(key: String, result: Any? = null, data: Any? = null) {
        val callback = synchronized(this) { callbacks.remove(key) }
        callback?.invoke(result, data)
    }
}
