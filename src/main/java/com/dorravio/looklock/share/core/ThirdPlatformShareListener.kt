/*
 * Callbacks reporting a share attempt's start, cancellation, completion or error message.
 */
package com.dorravio.looklock.share.core

interface ThirdPlatformShareListener {
    fun onStart()
    fun onCancel()
    fun onComplete()
    fun onError(message: String)
}
