package app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.therouter.TheRouter

object AppRouter {

    fun init(context: Context) {
        TheRouter.init(context.applicationContext)
    }

    fun navigate(path: String, vararg params: Pair<String, Any?>) {
        TheRouter.build(path).apply {
            for ((k, v) in params) {
                when (v) {
                    is String -> withString(k, v)
                    is Int -> withInt(k, v)
                    is Long -> withLong(k, v)
                    is Float -> withFloat(k, v)
                    is Double -> withDouble(k, v)
                    is Boolean -> withBoolean(k, v)
                    // Null values are skipped, so the key is absent rather than set to null.
                    null -> {}
                    else -> withObject(k, v)
                }
            }
        }.navigation()
    }

    fun login(clearStack: Boolean = false) {
        // With clearStack false, nothing starts when there is no top activity.
        val intent = TheRouter.build("login").createIntent(ActivityStackManager.top)
        if (clearStack) {
            ActivityStackManager.startAndClearStack(intent)
        } else {
            ActivityStackManager.top?.startActivity(intent)
        }
    }

    fun openMain(uri: Uri? = null) {
        // startAndClearStack ORs NEW_TASK and CLEAR_TASK onto these flags.
        TheRouter.build("looklock/main")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withString("uri", uri?.toString())
            .createIntent(ActivityStackManager.top)
            .also { ActivityStackManager.startAndClearStack(it) }
    }

    fun openWeb(url: String, title: String? = null) {
        // A null title is dropped by navigate, not passed on.
        navigate("web", "url" to url, "title" to title)
    }
}
