/*
 * Feeds SafeApiCall.call with hand-made Retrofit responses and checks what it returns. A success
 * body is decoded with the first serializer and an error body with the second. The HTTP code is
 * kept even when nothing decodes, and NO_RESPONSE is reported when the call itself throws.
 */
package com.fenrozo.zeuskit.tools.other

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response
import java.io.IOException

class SafeApiCallTest {

    @Serializable
    data class Login(val walletCode: String)

    @Serializable
    data class Failure(val errorDescr: String)

    private fun body(json: String) = json.toResponseBody("text/json".toMediaType())

    /**
     * runBlocking lets plain JUnit tests await the suspending call. The response is built inside
     * the lambda, so an exception thrown from it is met inside SafeApiCall.
     */
    private fun call(response: () -> Response<ResponseBody>) = runBlocking {
        SafeApiCall.call(Login.serializer(), Failure.serializer()) { response() }
    }

    @Test
    fun successBodyIsDecodedIgnoringUnknownKeys() {
        // Login has no field for extra, so decoding is expected to skip unknown keys.
        val result = call { Response.success(200, body("""{"walletCode":"W1","extra":1}""")) }
        assertEquals(Login("W1"), result.successModel)
        assertNull(result.failureModel)
        assertEquals(200, result.statusCode)
    }

    @Test
    fun errorBodyIsDecodedWithTheFailureSerializer() {
        val result = call { Response.error(401, body("""{"errorDescr":"Wrong password"}""")) }
        assertNull(result.successModel)
        assertEquals(Failure("Wrong password"), result.failureModel)
        assertEquals(401, result.statusCode)
    }

    @Test
    fun noContentAndUndecodableBodiesGiveNoModelButKeepTheCode() {
        // The cast gives null a type; a 204 without a body must still report its code.
        val noContent = call { Response.success<ResponseBody>(204, null as ResponseBody?) }
        assertNull(noContent.successModel)
        assertEquals(204, noContent.statusCode)

        val garbage = call { Response.success(200, body("<html>")) }
        assertNull(garbage.successModel)
        assertEquals(200, garbage.statusCode)
    }

    @Test
    fun aFailedCallGivesNoModelsAndNoStatus() {
        val result = call { throw IOException("connection refused") }
        assertNull(result.successModel)
        assertNull(result.failureModel)
        assertEquals(SafeApiCall.NO_RESPONSE, result.statusCode)
    }
}
