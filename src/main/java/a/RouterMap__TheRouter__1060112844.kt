/*
 * Registers a single route with TheRouter, mapping the path account/permission_guide to an
 * activity class name. The instance entry init and the static entry addRoute both end in
 * registerRoutes, so whichever one the caller uses adds the same item.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1060112844 : IRouterMapAPT {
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
            // The two trailing empty strings line up with the empty action and description fields
            // listed for this path in ROUTERMAP0.
            addRouteItem(RouteItem("account/permission_guide","com.dorravio.looklock.permission.guide.PermissionGuideActivity","",""))
        }

        const val ROUTERMAP0 = "[{\"path\":\"account/permission_guide\",\"className\":\"com.actiontech.looklock.permission.guide.PermissionGuideActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
