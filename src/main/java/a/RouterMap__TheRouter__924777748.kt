package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import ia.n_2
import k9.d_2
import k9.o_2

@Keep
class RouterMap__TheRouter__924777748 : d_2 {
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

        fun registerRoutes() {
            // One route; its path and class name must stay identical to the entry in ROUTERMAP0.
            o_2.c(RouteItem("friends/list","com.dorravio.looklock.friends.FriendListActivity","",""))
        }

        const val ROUTERMAP0 = "[{\"path\":\"friends/list\",\"className\":\"com.actiontech.looklock.friends.FriendListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"
    }
}
