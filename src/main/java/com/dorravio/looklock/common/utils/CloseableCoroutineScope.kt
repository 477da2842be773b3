package com.dorravio.looklock.common.utils

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Wraps a coroutine context as a closable scope: close cancels the Job in that context, and with
 * it every coroutine launched from this scope.
 */
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
