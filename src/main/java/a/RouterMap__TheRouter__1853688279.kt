package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import ia.n_2
import k9.d_2
import k9.o_2

@Keep
class RouterMap__TheRouter__1853688279 : d_2 {
    override fun init() {
        registerRoutes()
    }

    companion object {
        const val TAG = "Created by kymjs, and KSP Version is 1.3.0-rc4."

        const val THEROUTER_APT_VERSION = "1.3.0-rc4"

        const val COUNT = 1

        @n_2
        fun addRoute(){
            registerRoutes()
        }

        /**
         * Shares the suffix 1853688279 with the ServiceProvider class that supplies IUserService;
         * both routes are added in ROUTERMAP0 order.
         */
        fun registerRoutes() {
            o_2.c(RouteItem("login/email","com.dorravio.looklock.login.LoginEmailActivity","",""))
            o_2.c(RouteItem("login","com.dorravio.looklock.login.LoginActivity","",""))
        }

        const val ROUTERMAP0 = "[{\"path\":\"login/email\",\"className\":\"com.actiontech.looklock.login.LoginEmailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"login\",\"className\":\"com.actiontech.looklock.login.LoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
