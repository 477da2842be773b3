/*
 * Gives views and lifecycle owners coroutine scopes that end with them. View.viewScope keeps one
 * CloseableCoroutineScope per view in a tag and closes it when the view detaches. lifeScopeOwner
 * registers a LifeScope as an observer on the owner's lifecycle. Reading viewScope before the view
 * is attached creates a scope that closes only on a later detach.
 */
package com.dorravio.looklock.common.utils

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// A fixed tag key: setTag(Int, Any) refuses keys without a package byte, such as generated view ids.
private const val KEY_VIEW_SCOPE = 1123462143

val View.viewScope: CoroutineScope
    get() {
        // The scope is cached as a tag, so repeated calls share one scope until detach.
        val pendingScope = getTag(KEY_VIEW_SCOPE)
        // A tag of another type under this key is logged and then overwritten by the new scope.
        if (pendingScope != null) {
            if (pendingScope is CoroutineScope) {
                return pendingScope
            } else {
                Log.e("ViewScope", "check why the value of KEY_VIEW_SCOPE is ${pendingScope::class.java.name}")
            }
        }
        // SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate skips
        // redispatch when already on the main thread.
        val scope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        setTag(KEY_VIEW_SCOPE, scope)
        if (!ViewCompat.isAttachedToWindow(this)) {
            Log.w("ViewScope", "Creating a CoroutineScope before ${this::class.java.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window.")
        }
        // The listener is registered once per created scope and removes itself on detach, so
        // listeners don't pile up across attach and detach cycles.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Detach closes the scope and clears the tag, so the next access after reattaching
            // builds a fresh scope.
            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                setTag(KEY_VIEW_SCOPE, null)
                scope.close()
            }
            override fun onViewAttachedToWindow(v: View) {
            }
        })
        return scope
    }

private val LOG_TAG = "ViewScope"

/**
 * Every call creates and registers a new scope; nothing is cached.
 */
fun LifecycleOwner.lifeScopeOwner(): LifeScope {
    val lifeScope = LifeScope()
    this.lifecycle.addObserver(lifeScope)
    return lifeScope
}
