/*
 * Holds a prefixed log tag, a class-name argument key, and helpers that complete a settable future
 * with a success or failure result.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
const val ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"

// 以给定的 Result 完成 future
internal fun SettableFuture<ListenableWorker.Result>.setSuccess() = set(ListenableWorker.Result.success())
internal fun SettableFuture<ListenableWorker.Result>.setFailure() = set(ListenableWorker.Result.failure())
