/*
 * Registers the single route friends/list with TheRouter; init and addRoute both run
 * registerRoutes, so the route is added whichever entry is used.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__924777748 : IRouterMapAPT {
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
            addRouteItem(RouteItem("friends/list","com.dorravio.looklock.friends.FriendListActivity","",""))
        }

        const val ROUTERMAP0 = "[{\"path\":\"friends/list\",\"className\":\"com.actiontech.looklock.friends.FriendListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
