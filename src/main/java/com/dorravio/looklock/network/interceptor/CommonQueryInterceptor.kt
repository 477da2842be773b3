/*
 * Appends client, device, app version, request time, timezone and language query parameters to
 * every outgoing request URL, then passes the rebuilt request down the chain.
 */
package com.dorravio.looklock.network.interceptor

import com.dorravio.looklock.common.utils.infos.AppInfos
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class CommonQueryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val urlBuilder: HttpUrl.Builder = original.url.newBuilder()
        
        // addQueryParameter appends and does not replace, so a URL that already has one of these
        // keys ends up carrying both values.
        urlBuilder.addQueryParameter("client", DeviceInfos.client)
        urlBuilder.addQueryParameter("deviceId", DeviceInfos.deviceId)
        urlBuilder.addQueryParameter("av", AppInfos.versionName.toString())
        // Unix time in whole seconds, taken fresh for each request; for example, 1700000000123 ms
        // becomes "1700000000".
        urlBuilder.addQueryParameter("t", (System.currentTimeMillis() / 1000).toString())
        urlBuilder.addQueryParameter("timezone", DeviceInfos.timeZoneId)
        urlBuilder.addQueryParameter("lang", DeviceInfos.language)
        
        val newUrl = urlBuilder.build()

        val request = original.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(request)
    }
}
