package com.dorravio.looklock

import android.content.Context
import androidx.work.Configuration
import app.router.AppRouter
import com.dorravio.looklock.init.InitManager
import com.therouter.TheRouter
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class LookLockApp : Hilt_LookLockApp(), Configuration.Provider {

    // WorkManager (the SSE daemon) initialises on first use from this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
    
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, before onCreate, so it comes ahead of the InitManager
        // setup below.
        TheRouter.isDebug = true
    }
    
    override fun onCreate() {
        super.onCreate()
        // TheRouter (routes, the IUserService provider); a second call, e.g. from its provider, is a no-op.
        AppRouter.init(this)

        // 初始化组件
        InitManager.initInApplication(this)
    }
}
