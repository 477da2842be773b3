/*
 * Acts as a TheRouter Interceptor that builds the user service on request and contributes no
 * startup flow tasks. interception compares the requested class against IUserService and returns a
 * fresh UserServiceImpl only for a request with no arguments. initFlowTask, addFlowTask and
 * initFlowTasks all lead to the same empty body, matching the empty FLOW_TASK_JSON.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.dorravio.looklock.login.provider.UserServiceImpl
import com.dorravio.looklock.provider.IUserService
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1853688279 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        ServiceProvider__TheRouter__1853688279.initFlowTasks(context,digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when (clazz) {
            // A new instance is built on each call; passing any params, even a single extra
            // argument, yields null instead.
            IUserService::class.java -> return if (params.isEmpty()) UserServiceImpl() as T else null
        }

        return null
    }

    companion object {
        const val TAG = "Created by kymjs, and KSP Version is 1.3.0-rc4."

        const val THEROUTER_APT_VERSION = "1.3.0-rc4"

        const val FLOW_TASK_JSON = "{}"

        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph){
            ServiceProvider__TheRouter__1853688279.initFlowTasks(context,digraph)
        }

        @JvmStatic
        fun initFlowTasks(context: Context, digraph: Digraph) {
        }
    }
}
