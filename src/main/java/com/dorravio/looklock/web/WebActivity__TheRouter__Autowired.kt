/*
 * Copies the title and url values that TheRouter's registered parsers produce for a WebActivity
 * into that activity's fields, and leaves any other object untouched.
 */
package com.dorravio.looklock.web

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object WebActivity__TheRouter__Autowired {
    @JvmStatic
    val THEROUTER_APT_VERSION = "1.3.0-rc4"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj is com.dorravio.looklock.web.WebActivity) {
            val instance = obj
            // Every item from TheRouter.parserList is tried in order, and a later non-null value overwrites an
            // earlier one.
            TheRouter.parserList.forEach {
                try {
                    // A null result leaves the field as it was, so title keeps its empty default
                    // when no parser supplies a value.
                    val value_1 = it.parse<kotlin.String>("kotlin.String", instance, AutowiredItem("kotlin.String", "title", 0, "", "com.dorravio.looklock.web.WebActivity", "title", false, "No desc.")) as kotlin.String?
                    if (value_1 != null) {
                        instance.title = value_1
                    }
                } catch (e: Exception) {
                    // A failing parser or a value of another type is caught here and printed only
                    // in debug mode. It does not stop the url lookup or the remaining parsers.
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
                try {
                    // As with title, url is replaced only by a non-null result.
                    val value_2 = it.parse<kotlin.String>("kotlin.String", instance, AutowiredItem("kotlin.String", "url", 0, "", "com.dorravio.looklock.web.WebActivity", "url", false, "No desc.")) as kotlin.String?
                    if (value_2 != null) {
                        instance.url = value_2
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @JvmStatic
    val TAG = "Created by jdoe, and KSP Version is 1.3.0-rc4."
}
