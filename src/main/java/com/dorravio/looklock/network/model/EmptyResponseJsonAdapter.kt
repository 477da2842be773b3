/*
 * Reads and writes EmptyResponse, whose only field is the optional string dummy. fromJson records
 * in a bit mask whether dummy appeared in the JSON. If it did, the usual constructor is called.
 * Otherwise a reflective constructor that takes the mask is looked up once, stored in
 * constructorRef and reused, so the Kotlin default for dummy applies.
 */
package com.dorravio.looklock.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EmptyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmptyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dummy")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dummy")

  /**
   * Volatile lets a constructor stored by one thread be seen by others; threads racing on the
   * first lookup each store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EmptyResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EmptyResponse").append(')') }

  override fun fromJson(reader: JsonReader): EmptyResponse {
    reader.beginObject()
    var dummy: String? = null
    // Starts with every bit set (-1); a bit that is still set tells the defaults constructor to
    // use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dummy = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared even when the value is JSON null, so an explicit null is kept rather
          // than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"dummy":"x"} gives mask0 = 0xfffffffe (-2) and takes this direct path; {} leaves
    // -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return EmptyResponse(
          dummy = dummy
      )
    }
    // Missing fields: use the synthetic defaults constructor so Kotlin default values apply
    val localConstructor: Constructor<EmptyResponse>? = this.constructorRef
    // The parameters (String, int, marker) match Kotlin's defaults constructor; the trailing null
    // fills the marker slot.
    val constructor: Constructor<EmptyResponse> =
        localConstructor ?: EmptyResponse::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER      ).apply {
        this@EmptyResponseJsonAdapter.constructorRef = this }
    return constructor.newInstance(
        dummy,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: EmptyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dummy")
    // dummy is always written, as JSON null when it has no value.
    nullableStringAdapter.toJson(writer, value.dummy)
    writer.endObject()
  }
}
