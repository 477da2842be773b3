package app.work

import androidx.work.ListenableWorker
import androidx.work.Logger
import futures.ResultFuture

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
const val ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"

// 以给定的 Result 完成 future
internal fun ResultFuture<ListenableWorker.Result>.isSuccess() = set(ListenableWorker.Result.a())
internal fun ResultFuture<ListenableWorker.Result>.isFailure() = set(ListenableWorker.Result.d())
