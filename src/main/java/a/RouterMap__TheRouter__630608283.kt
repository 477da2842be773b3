/*
 * Registers account/main and then settings/about_us with TheRouter; both init and addRoute run
 * registerRoutes. The second path's prefix differs from the first, and nothing in this map
 * requires the prefixes to agree.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__630608283 : IRouterMapAPT {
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
            addRouteItem(RouteItem("account/main","com.dorravio.looklock.account.AccountMainActivity","",""))
            // Registered after account/main; both target classes are in the same account package.
            addRouteItem(RouteItem("settings/about_us","com.dorravio.looklock.account.AboutUsActivity","",""))
        }

        const val ROUTERMAP0 = "[{\"path\":\"account/main\",\"className\":\"com.actiontech.looklock.account.AccountMainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"settings/about_us\",\"className\":\"com.actiontech.looklock.account.AboutUsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
