/*
 * Keeps this Application in the static instance field, which is set only once onCreate runs, and
 * then initialises ActivityStackManager with it.
 */
package com.dorravio.looklock.common.base

import android.app.Application
import app.router.ActivityStackManager

open class BaseApplication : Application() {

    companion object {
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        //activity 管理器
        ActivityStackManager.init(this)
    }
}
