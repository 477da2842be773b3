/*
 * Moshi-serialized body for email login, with property names used unchanged as JSON keys.
 */
package com.dorravio.looklock.login.model.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoginRequestPrams(val country_code: String, val auth_email: String, val passwd: String)
