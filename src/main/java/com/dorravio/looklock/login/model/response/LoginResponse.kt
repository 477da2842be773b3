/*
 * Moshi-parsed login reply holding the token and the nested user_info object; neither has a
 * default, so a missing or null value makes parsing throw.
 */
package com.dorravio.looklock.login.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoginResponse(@Json(name = "token")
                         val token: String,
                         @Json(name = "user_info")
                         val userInfo: UserInfoModel
                        )
