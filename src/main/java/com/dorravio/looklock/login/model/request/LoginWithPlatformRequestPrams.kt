/*
 * Moshi-serialized body for third-party login, plus a helper that turns a ThirdPlatform value into
 * the platform code sent in that body.
 */
package com.dorravio.looklock.login.model.request

import androidx.annotation.Keep
import com.dorravio.looklock.share.core.ThirdPlatform
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoginWithPlatformRequestPrams(val platform: String, val country_code: String, val token: String, val nickname: String? = null, val avatar: String? = null) {
    companion object {
        /**
         * Null or any platform other than WECHAT and QQ yields "unknown" rather than failing, e.g.
         * formatPlatForm(null) returns "unknown".
         */
        fun formatPlatForm(thirdPlatform: ThirdPlatform?): String {
            return when (thirdPlatform) {
                ThirdPlatform.WECHAT -> {
                    "wx"
                }
                ThirdPlatform.QQ -> {
                    "qq"
                }
                else -> {
                    "unknown"
                }
            }
        }
    }
}
