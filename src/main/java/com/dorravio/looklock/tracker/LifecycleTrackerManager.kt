/*
 * Registers itself once on the Application, so every activity's resume and pause go to the Umeng
 * analytics agent. The other lifecycle callbacks exist only because the interface requires them,
 * and they do nothing.
 */
package com.dorravio.looklock.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.umeng.analytics.MobclickAgent

/**
 * 页面统计：每个 Activity 的显示与离开交给统计 SDK
 */
object LifecycleTrackerManager : Application.ActivityLifecycleCallbacks {

    private var registered = false

    fun init(context: Context) {
        // Repeated init calls return here, so the callbacks are never registered twice and pages
        // are not counted twice.
        if (registered) return
        registered = true
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) = MobclickAgent.onResume(activity)

    override fun onActivityPaused(activity: Activity) = MobclickAgent.onPause(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
