/*
 * Runs block while holding the lock object's monitor.
 */
package app.util

import java.util.concurrent.locks.Lock

@Suppress("NOTHING_TO_INLINE")
inline fun <T> Lock.withLock(block: () -> T): T {
    return synchronized(this) { block() }
}
