/*
 * Converts JSON objects to and from ApiResponse, handing each field to its own adapter fetched
 * from Moshi when the adapter is built. The adapter for data comes from the single type argument
 * passed in types. Reading accepts fields in any order and skips unknown keys, then builds the
 * response only if status and message were present. Writing always emits status, message and data
 * in that order.
 */
package com.dorravio.looklock.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class ApiResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ApiResponse<T>>() {
  init {
    // types[0] chooses the adapter for data, so exactly one type is required; for example,
    // ApiResponse<List<String>> passes just List<String>.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The positions 0, 1 and 2 returned by selectName match the branches in fromJson, so this order
   * must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    reader.beginObject()
    var status: Int? = null
    var message: String? = null
    var data: T? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // An explicit JSON null or a missing data key both leave data null without any error.
        2 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites its earlier value. A missing status or message throws here, while
    // an explicit null already threw while reading.
    return ApiResponse<T>(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
    // Null values are refused; wrap the adapter with nullSafe to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
