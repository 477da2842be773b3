/*
 * Keeps every created activity, oldest first and newest last, as weak references once init has
 * registered this object for lifecycle callbacks. Before init the stack stays empty and top is
 * null. Each destroy callback drops that activity and any entry whose reference has been cleared.
 * The other methods read the newest live entry, or walk the list from newest to oldest and finish
 * activities until they reach a target.
 */
package app.router

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import com.therouter.router.Route

object ActivityStackManager : Application.ActivityLifecycleCallbacks {

    /**
     * Weak references let destroyed activities be collected even if no destroy callback has pruned
     * their entry yet.
     */
    @JvmField
    val activityStack = CopyOnWriteArrayList<WeakReference<Activity>>()

    val top: Activity?
        get() = activityStack.lastOrNull()?.get()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // 清理已死引用及被销毁的 Activity
        for (i in activityStack.indices.reversed()) {
            val ref = activityStack[i]
            if (ref.get() == null || ref.get() == activity) {
                activityStack.removeAt(i)
            }
        }
    }

    fun startAndClearStack(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The intent is started from the current top before finishAll empties the list. With no
        // live activity nothing is started, but the stack is still finished and cleared.
        top?.startActivity(intent)
        finishAll()
    }

    fun finishAll() {
        for (ref in activityStack) {
            ref.get()?.finish()
        }
        activityStack.clear()
    }

    fun popUntilPath(path: String): Boolean {
        for (i in activityStack.indices.reversed()) {
            val ref = activityStack[i].get()
            if (ref == null) {
                activityStack.removeAt(i)
                continue
            }
            // Only the Route annotation on the activity's own class is checked, so activities
            // without it are finished and removed. For example, with the stack [A with path
            // "main", B, C] and path "main", C and B are finished and A stays on top. With no
            // match, every live entry is finished and false is returned.
            val route = ref.javaClass.getAnnotation(Route::class.java)
            if (route != null && route.path == path) return true
            ref.finish()
            activityStack.removeAt(i)
        }
        return false
    }

    fun popUntilClass(targetClazz: Class<out Activity>): Boolean {
        for (i in activityStack.indices.reversed()) {
            val ref = activityStack[i].get()
            if (ref == null) {
                activityStack.removeAt(i)
                continue
            }
            // Uses exact class equality, so a subclass of targetClazz does not stop the walk.
            if (ref.javaClass == targetClazz) return true
            ref.finish()
            activityStack.removeAt(i)
        }
        return false
    }
}
