package com.dorravio.looklock

import android.app.Application
import android.content.Context
import com.dorravio.looklock.init.InitManager
import com.therouter.TheRouter
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class LookLockApp : Application() {
    
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, before onCreate, so it comes ahead of the InitManager
        // setup below.
        TheRouter.B(true)
    }
    
    override fun onCreate() {
        super.onCreate()
        
        // 初始化组件
        InitManager.initInApplication(this)
    }
}
