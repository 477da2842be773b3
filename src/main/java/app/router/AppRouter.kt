package app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.login.LoginEmailActivity
import com.therouter.TheRouter

object AppRouter {

    fun init(context: Context) {
        TheRouter.init(context.applicationContext)
    }

    fun navigate(path: String, vararg params: Pair<String, Any?>) {
        // Started from the top activity (same task), else from the app context (TheRouter's own
        // context is set only by its content provider).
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
        }.navigation(ActivityStackManager.top ?: appContext)
    }

    fun login(clearStack: Boolean = false) {
        // With clearStack false, nothing starts when there is no top activity.
        val intent = TheRouter.build("login").createIntent(ActivityStackManager.top ?: appContext)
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
            .createIntent(ActivityStackManager.top ?: appContext)
            .also { ActivityStackManager.startAndClearStack(it) }
    }

    fun openWeb(url: String, title: String? = null) {
        // A null title is dropped by navigate, not passed on.
        navigate("web", "url" to url, "title" to title)
    }

    /** The main screen after login, with the stack cleared. */
    fun openHome() = openMain()

    /**
     * Forgot password: the email login screen on top asks the server to mail a reset link to the
     * address typed there.
     */
    fun openPasswordReset() {
        (ActivityStackManager.top as? LoginEmailActivity)?.resetPassword()
    }

    /** Opens a page in the browser, or in the web screen when no browser is there. */
    fun openUrl(url: String) {
        val top = ActivityStackManager.top ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(top.packageManager) != null) top.startActivity(intent) else openWeb(url)
    }
}
