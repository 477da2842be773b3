/*
 * Wraps an API call's outcome in a sealed type, so callers branch on Success or Error instead of
 * catching exceptions. safeApiCall runs the request and gives its envelope to fromResponse, which
 * maps business status 0 to Success and any other status to Error. Exceptions thrown by the call
 * also become Error, carrying the HTTP code or a message.
 */
package com.dorravio.looklock.network

import com.dorravio.looklock.network.model.ApiResponse
import java.io.IOException
import retrofit2.HttpException

/**
 * Result of an API call: Success with the envelope's data, or Error with the business status (or
 * HTTP code) and message.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()

    data class Error(
        val code: Int? = null,
        val message: String? = null,
        val throwable: Throwable? = null
    ) : ApiResult<Nothing>()

    companion object {
        /** Business status of a successful answer. */
        const val STATUS_SUCCESS = 0

        fun <T> fromResponse(response: ApiResponse<T>?): ApiResult<T> = when {
            // A null envelope becomes an Error with no code, message or throwable.
            response == null -> Error()
            response.status == STATUS_SUCCESS -> Success(response.data)
            else -> Error(response.status, response.message)
        }
    }
}

/**
 * Runs an API call and turns every failure into ApiResult.Error.
 */
suspend fun <T> safeApiCall(block: suspend () -> ApiResponse<T>?): ApiResult<T> = try {
    ApiResult.fromResponse(block())
} catch (e: HttpException) {
    ApiResult.Error(e.code(), e.message(), e)
} catch (e: IOException) {
    ApiResult.Error(message = "网络异常", throwable = e)
} catch (e: Exception) {
    ApiResult.Error(message = e.localizedMessage, throwable = e)
}
