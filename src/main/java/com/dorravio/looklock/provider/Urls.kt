/*
 * Builds page addresses from one base URL, read when the object first loads, so later changes to
 * the system property do not reach these values. formatUrl appends client and lang query
 * parameters to any address string.
 */
package com.dorravio.looklock.provider

import android.net.Uri
import com.dorravio.looklock.common.utils.infos.DeviceInfos

/**
 * Server addresses. BASE_URL is a setting: the system property "looklock.base_url" points the app
 * at a server (the start command and the tests point it at the local stand-in); pages live there.
 */
object Urls {
    val BASE_URL: String = System.getProperty("looklock.base_url") ?: "http://127.0.0.1:8765"

    /**
     * These addresses carry no client or lang; callers that need them pass the value through
     * formatUrl.
     */
    val TERMS_OF_SERVICE = "$BASE_URL/pages/terms"

    val PRIVACY_POLICY = "$BASE_URL/pages/privacy"

    val MEMBER_TERMS = "$BASE_URL/pages/member-terms"

    val FEEDBACK = "$BASE_URL/pages/feedback"

    val SHARE_DOWNLOAD_URL = "$BASE_URL/pages/download"
}

/**
 * Adds the client and language to a page address, as the API requests carry them.
 */
fun String.formatUrl(): String = Uri.parse(this).buildUpon()
    .appendQueryParameter("client", DeviceInfos.client)
    .appendQueryParameter("lang", DeviceInfos.language)
    .build().toString()
