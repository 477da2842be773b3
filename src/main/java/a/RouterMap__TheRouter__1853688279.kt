/*
 * Registers two login routes with TheRouter, login/email and then login, through registerRoutes,
 * which both the instance init and the static addRoute call. The numeric suffix is shared with
 * ServiceProvider__TheRouter__1853688279, which supplies the user service.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1853688279 : IRouterMapAPT {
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
            // Each RouteItem takes the path first and the fully qualified activity class name
            // second; the class is named only as a string, so renaming or moving the activity is
            // not caught at compile time.
            addRouteItem(RouteItem("login/email","com.dorravio.looklock.login.LoginEmailActivity","",""))
            addRouteItem(RouteItem("login","com.dorravio.looklock.login.LoginActivity","",""))
        }

        const val ROUTERMAP0 = "[{\"path\":\"login/email\",\"className\":\"com.actiontech.looklock.login.LoginEmailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"login\",\"className\":\"com.actiontech.looklock.login.LoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
