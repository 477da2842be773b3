/*
 * A shared Moshi instance with Kotlin reflection support, plus extensions that parse JSON strings
 * into an object, list or map and serialize objects back to JSON. The parsing functions return
 * null or an empty collection for null, empty or malformed input. They print the exception's stack
 * trace rather than throwing it.
 */
package com.dorravio.looklock.common.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The reflection factory lets Moshi build Kotlin classes that have nullable or default constructor
 * parameters.
 */
val moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * JSON转实体类
 */
inline fun <reified T> String?.parseJson(): T? {
    val jsonString = this
    if (jsonString.isNullOrEmpty()) {
        return null
    }
    val adapter: JsonAdapter<T> = moshi.adapter(T::class.java)
    return try {
        adapter.fromJson(jsonString)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * JSON转List实体类
 */
inline fun <reified T> String?.parseJsonToList(): List<T> {
    val jsonString = this
    if (jsonString.isNullOrEmpty()) {
        return emptyList()
    }
    val listType = Types.newParameterizedType(List::class.java, T::class.java)
    val adapter: JsonAdapter<List<T>> = moshi.adapter(listType)
    return try {
        // A literal JSON null also yields an empty list rather than null.
        adapter.fromJson(jsonString) ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}

/**
 * JSON转Map实体类
 */
inline fun <reified T1, reified T2> String?.parseJsonToMap(): Map<T1, T2> {
    val jsonString = this
    if (jsonString.isNullOrEmpty()) {
        return emptyMap()
    }
    val type = Types.newParameterizedType(Map::class.java, T1::class.java, T2::class.java)
    val adapter: JsonAdapter<Map<T1, T2>> = moshi.adapter(type)
    return try {
        adapter.fromJson(jsonString) ?: emptyMap()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyMap()
    }
}

/**
 * 实体类转JSON
 */
inline fun <reified T> T?.toJson(): String {
    // A null receiver gives an empty string rather than the JSON text "null".
    val data = this ?: return ""
    return moshi.adapter(T::class.java).toJson(data)
}
