/*
 * Receives the lifecycle events of the server-sent event stream; lock screen payloads arrive as a
 * parsed model and log upload requests as a date string.
 */
package com.dorravio.looklock.sse.listener

import com.dorravio.looklock.sse.model.LockScreenSyncModel

/**
 * Callbacks of the SSE stream held by LookLockSSE.
 */
interface LookLockEventSourceListener {
    fun onHeartBeat()

    fun onOpen()

    fun onClose()

    // the server's "connect" event: the stream is live
    fun onConnect()

    fun onError(error: Throwable)

    fun onLockScreenSync(data: LockScreenSyncModel)

    fun onUploadLog(date: String)
}
