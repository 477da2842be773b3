/*
 * Gathers the generated TheRouter classes behind static entry points. initDefaultRouteMap loads
 * the seven route maps, trojan registers the service provider as an interceptor, addFlowTask
 * forwards flow setup and autowiredInject forwards field injection. Each call is wrapped so that
 * any Throwable is printed rather than thrown to the caller.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.dorravio.looklock.web.WebActivity__TheRouter__Autowired
import com.therouter.TheRouter
import com.therouter.flow.Digraph

object TheRouterServiceProvideInjecter {
    @JvmField
    @Keep
    var asm: Boolean = true

    @JvmStatic
    fun addFlowTask(context: Context?, digraph: Digraph) {
        try {
            // A null context throws at !! and is caught below, so nothing is forwarded and the
            // method still returns normally.
            ServiceProvider__TheRouter__1853688279.addFlowTask(context!!, digraph)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    @JvmStatic
    fun autowiredInject(obj: Any) {
        try {
            WebActivity__TheRouter__Autowired.autowiredInject(obj)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    @JvmStatic
    fun initDefaultRouteMap() {
        // Each of the seven maps has its own try block, so one failing map does not stop the maps
        // after it; together they make ten addRouteItem calls.
        try {
            RouterMap__TheRouter__1060112844.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1171852773.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1735241980.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1853688279.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        try {
            RouterMap__TheRouter__364946814.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        try {
            RouterMap__TheRouter__630608283.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        try {
            RouterMap__TheRouter__924777748.addRoute()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    @JvmStatic
    fun trojan() {
        try {
            // Adds a new ServiceProvider instance each time this runs.
            TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1853688279())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
