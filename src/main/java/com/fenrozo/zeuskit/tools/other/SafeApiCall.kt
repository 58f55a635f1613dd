package com.fenrozo.zeuskit.tools.other

import kotlinx.coroutines.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import retrofit2.Response

object SafeApiCall {

    /** Status code of a call that got no response (no connection, TLS failure, ...). */
    const val NO_RESPONSE = -1

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Runs [apiCall]. A 2xx body is decoded with [successSerializer] (a 204 has none), any other
     * body with [failureSerializer]; the HTTP code is kept. A body that can't be decoded gives no
     * model, a call that throws gives no models and [NO_RESPONSE].
     */
    suspend fun <S, F> call(
        successSerializer: KSerializer<S>,
        failureSerializer: KSerializer<F>,
        apiCall: suspend () -> Response<ResponseBody>
    ): ResultWrapper<S, F> {
        val response = try {
            apiCall()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultWrapper(null, null, NO_RESPONSE)
        }
        return if (response.isSuccessful) {
            ResultWrapper(decode(response.body(), successSerializer), null, response.code())
        } else {
            ResultWrapper(null, decode(response.errorBody(), failureSerializer), response.code())
        }
    }

    private fun <T> decode(body: ResponseBody?, serializer: KSerializer<T>): T? = try {
        body?.use { json.decodeFromString(serializer, it.string()) }
    } catch (e: Exception) {
        null
    }
}
