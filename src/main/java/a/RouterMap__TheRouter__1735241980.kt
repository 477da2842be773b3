/*
 * Registers two routes with TheRouter in one call to registerRoutes: looklock/image_preview first,
 * then looklock/main. Both the instance method init and the static addRoute delegate there, so
 * every call runs both addRouteItem calls in that order.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1735241980 : IRouterMapAPT {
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
            addRouteItem(RouteItem("looklock/image_preview","com.dorravio.looklock.lockscreen.imagepreview.ImagePreviewActivity","",""))
            addRouteItem(RouteItem("looklock/main","com.dorravio.looklock.lockscreen.LookLockMainActivity","",""))
        }

        /**
         * Holds both routes as a two-element JSON array, in the same path order that
         * registerRoutes adds them.
         */
        const val ROUTERMAP0 = "[{\"path\":\"looklock/image_preview\",\"className\":\"com.actiontech.looklock.lockscreen.imagepreview.ImagePreviewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"looklock/main\",\"className\":\"com.actiontech.looklock.lockscreen.LookLockMainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
