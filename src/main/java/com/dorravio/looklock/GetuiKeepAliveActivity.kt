/*
 * Activity whose only work is to report its creation to the Getui service manager.
 */
package com.dorravio.looklock

import android.app.Activity
import android.os.Bundle
import com.igexin.sdk.GTServiceManager

/**
 * 个推保活Activity
 */
class GetuiKeepAliveActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GTServiceManager.getInstance().onActivityCreate(this)
    }
}
