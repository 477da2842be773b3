/*
 * A main-thread coroutine scope that cancels itself and its child coroutines when an observed
 * Lifecycle reaches ON_DESTROY, once registered as that lifecycle's observer.
 */
package com.dorravio.looklock.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class LifeScope : LifecycleObserver, CoroutineScope by MainScope() {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A cancelled scope cannot start new coroutines, so each instance serves one lifecycle.
        cancel()
    }
}
