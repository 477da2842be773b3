/*
 * Registers the single route pro/index with TheRouter. init serves callers holding an
 * IRouterMapAPT instance, while the @JvmStatic addRoute serves static callers such as
 * TheRouterServiceProvideInjecter; both delegate to registerRoutes.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1171852773 : IRouterMapAPT {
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
            addRouteItem(RouteItem("pro/index","com.dorravio.looklock.pro.ProIndexActivity","",""))
        }

        /**
         * JSON array form of the route table, one object per route with path, className, action,
         * description and an empty params map.
         */
        const val ROUTERMAP0 = "[{\"path\":\"pro/index\",\"className\":\"com.actiontech.looklock.pro.ProIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
