/*
 * Mutable auth result; the no-arg constructor gives empty uid, nulls elsewhere.
 */
package com.dorravio.looklock.share.core

data class ThirdPlatformAuthResult(var uid: String, var name: String?, var avatar: String?, var platform: ThirdPlatform?) {
    constructor(): this("", null, null, null)
}
