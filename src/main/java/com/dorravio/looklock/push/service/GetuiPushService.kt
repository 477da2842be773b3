/*
 * Getui PushService subclass that adds nothing of its own.
 */
package com.dorravio.looklock.push.service

import com.igexin.sdk.PushService

class GetuiPushService : PushService()
