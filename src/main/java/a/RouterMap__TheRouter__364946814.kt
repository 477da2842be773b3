/*
 * Registers the single route web with TheRouter via registerRoutes, which is reached from both the
 * instance init and the static addRoute.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__364946814 : IRouterMapAPT {
    override fun init() {
        registerRoutes()
    }

    companion object {
        const val TAG = "Created by kymjs, and KSP Version is 1.3.0-rc4."

        const val THEROUTER_APT_VERSION = "1.3.0-rc4"

        const val COUNT = 1

        @JvmStatic
        fun addRoute(){
            registerRoutes()
        }

        fun registerRoutes() {
            addRouteItem(RouteItem("web","com.dorravio.looklock.web.WebActivity","",""))
        }

        /**
         * JSON copy of the route table as a constant string; registerRoutes builds its RouteItem
         * directly and does not read this string.
         */
        const val ROUTERMAP0 = "[{\"path\":\"web\",\"className\":\"com.actiontech.looklock.web.WebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
