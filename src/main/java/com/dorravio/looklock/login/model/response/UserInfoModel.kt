/*
 * Moshi-parsed user profile that is also Parcelable, so it can travel in an Intent or Bundle.
 * Every property has a default, so a reply missing any key still parses, with sex, emailVerified
 * and isPro falling back to 0 or false and the rest to null.
 */
package com.dorravio.looklock.login.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so properties added there are
 * written and read automatically; nickname and avatar are the only mutable ones.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class UserInfoModel(@Json(name = "sex")
                         val sex: Int = 0,
                         @Json(name = "user_id")
                         val userId: String? = null,
                         @Json(name = "nickname")
                         var nickname: String? = null,
                         @Json(name = "avatar")
                         var avatar: String? = null,
                         @Json(name = "share_code")
                         val shareCode: String? = null,
                         @Json(name = "birthday")
                         val birthday: String? = null,
                         @Json(name = "email")
                         val email: String? = null,
                         @Json(name = "email_verified")
                         val emailVerified: Int = 0,//1:已验证
                         @Json(name = "is_pro")
                         val isPro: Boolean = false,
                         @Json(name = "pro_expire_time")
                         val proExpireTime: String? = null) : Parcelable
