/*
 * Extension helpers for MD5 hex digests, Base64 and URL encoding; String versions convert through
 * UTF-8 bytes, since Kotlin's toByteArray and the decoders here use UTF-8.
 */
package com.dorravio.looklock.common.utils

import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * 编码工具类
 */
object EncodingUtils {
    /**
     * Base64.DEFAULT output breaks lines every 76 characters and ends with a newline, so encoded
     * strings carry line breaks.
     */
    const val BASE64_FLAGS = Base64.DEFAULT
}

fun ByteArray.toMd5(): String {
    return this.md5Bytes().toHex()
}

fun String.toMd5(): String {
    return this.toByteArray().toMd5()
}

private fun ByteArray.md5Bytes(): ByteArray {
    return MessageDigest.getInstance("MD5").digest(this)
}

private fun ByteArray.toHex(): String {
    // %02x keeps leading zeros and treats bytes as unsigned, so byte 10 gives "0a" and -1 gives
    // "ff"; MD5's 16 bytes become 32 characters.
    return joinToString("") { "%02x".format(it) }
}

fun ByteArray.encodeBase64(): String {
    return Base64.encodeToString(this, EncodingUtils.BASE64_FLAGS)
}

fun String.encodeBase64(): String {
    return this.toByteArray().encodeBase64()
}

fun ByteArray.decodeBase64(): ByteArray {
    return Base64.decode(this, EncodingUtils.BASE64_FLAGS)
}

/**
 * Malformed input makes Base64.decode throw IllegalArgumentException, which is not caught here.
 */
fun String.decodeBase64(): String {
    return Base64.decode(this, EncodingUtils.BASE64_FLAGS).toString(Charsets.UTF_8)
}

fun String.urlEncode(): String {
    return try {
        // Form encoding: a space becomes "+"; on failure the input string is returned unchanged.
        URLEncoder.encode(this, "utf-8")
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

fun String.urlDecode(): String {
    return try {
        URLDecoder.decode(this, "utf-8")
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}
