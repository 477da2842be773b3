/*
 * Callbacks reporting an auth attempt's start, cancellation, result or error message.
 */
package com.dorravio.looklock.share.core

interface ThirdPlatformAuthListener {
    fun onStart()
    fun onCancel()
    fun onComplete(result: ThirdPlatformAuthResult)
    fun onError(message: String)
}
