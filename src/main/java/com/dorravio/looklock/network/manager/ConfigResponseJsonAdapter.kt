/*
 * Moshi adapter that reads and writes ConfigResponse under a single JSON key. While parsing, it
 * records in a bit mask which fields were present. If all of them were, it calls the constructor
 * directly; otherwise it uses the Kotlin defaults constructor by reflection so that absent fields
 * get their declared defaults. That reflective constructor is looked up once and cached.
 */
package com.dorravio.looklock.network.manager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("no_pro_screen_lock_limit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "noProScreenLockLimit")

  @Volatile
  private var constructorRef: Constructor<ConfigResponse>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConfigResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var noProScreenLockLimit: Int? = 0
    // All bits set means no field has been seen yet; clearing bit 0 records that the limit field
    // was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default of 0.
          noProScreenLockLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noProScreenLockLimit", "no_pro_screen_lock_limit", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, meaning the field was read; for {} the mask stays -1,
    // so the reflective path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return ConfigResponse(
          noProScreenLockLimit = noProScreenLockLimit!!,
      )
    }
    // Threads that race here may each look the constructor up, and either result works; @Volatile
    // makes the cached reference visible to other threads.
    val localConstructor: Constructor<ConfigResponse> = this.constructorRef ?:
        ConfigResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(
        noProScreenLockLimit,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, response: ConfigResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("no_pro_screen_lock_limit")
    intAdapter.toJson(writer, response.noProScreenLockLimit)
    writer.endObject()
  }
}
