/*
 * Declares the hotel backend's endpoints as Retrofit suspend functions, each a POST to a relative
 * path resolved against the Retrofit base URL. Every call takes the Authorization value as an
 * argument and a request object as the body. All return the raw Response<ResponseBody>, so callers
 * check the status and decode the body themselves. HTTP error codes come back as a non-successful
 * Response, while network failures are thrown from the suspended call.
 */
package com.fenrozo.zeushotels.io

import com.fenrozo.zeushotels.data.models.DepartmentMenuRequest
import com.fenrozo.zeushotels.data.models.DepartmentsRequest
import com.fenrozo.zeushotels.data.models.GetCheckInRequest
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.LoginRequest
import com.fenrozo.zeushotels.data.models.MMessageStatusRequest
import com.fenrozo.zeushotels.data.models.MMessagesRequest
import com.fenrozo.zeushotels.data.models.SaveSurveyRequest
import com.fenrozo.zeushotels.data.models.SetCheckInRequest
import com.fenrozo.zeushotels.data.models.SetCheckoutRequest
import com.fenrozo.zeushotels.data.models.SetEWalletRequest
import com.fenrozo.zeushotels.data.models.SetMMessageRequest

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ZeusHotelsApi {

    /**
     * Retrofit uses the media type from this Content-Type header for the body instead of the one
     * the converter would set, so the server sees text/json on every endpoint.
     */
    @POST("EwLogin")
    @Headers("Content-Type: text/json")
    suspend fun login(@Header("Authorization") auth: String, @Body request: LoginRequest): Response<ResponseBody>

    @POST("GetCheckInStatus")
    @Headers("Content-Type: text/json")
    suspend fun getCheckInStatus(@Header("Authorization") auth: String, @Body request: GetCheckInRequest): Response<ResponseBody>

    @POST("SetCheckIn")
    @Headers("Content-Type: text/json")
    suspend fun setCheckIn(@Header("Authorization") auth: String, @Body request: SetCheckInRequest): Response<ResponseBody>

    /**
     * This call, GetMessages, GetEWallet, GetQuestionairs and GetCheckOutStatus take only a
     * LoginModel as body rather than their own request type.
     */
    @POST("GetExtras")
    @Headers("Content-Type: text/json")
    suspend fun getExtras(@Header("Authorization") auth: String, @Body request: LoginModel): Response<ResponseBody>

    /**
     * The method name and the path differ; Retrofit uses only the annotation string, so the method
     * can be renamed but the path must match the server exactly.
     */
    @POST("GetMsgStatus")
    @Headers("Content-Type: text/json")
    suspend fun getMMessageStatus(@Header("Authorization") auth: String, @Body request: MMessageStatusRequest): Response<ResponseBody>

    @POST("SetMMessage")
    @Headers("Content-Type: text/json")
    suspend fun setMMessage(@Header("Authorization") auth: String, @Body request: SetMMessageRequest): Response<ResponseBody>

    @POST("GetMessages")
    @Headers("Content-Type: text/json")
    suspend fun getMessages(@Header("Authorization") auth: String, @Body request: LoginModel): Response<ResponseBody>

    @POST("GetEWallet")
    @Headers("Content-Type: text/json")
    suspend fun getEWallet(@Header("Authorization") auth: String, @Body request: LoginModel): Response<ResponseBody>

    @POST("SetEWallet")
    @Headers("Content-Type: text/json")
    suspend fun setEWallet(@Header("Authorization") auth: String, @Body request: SetEWalletRequest): Response<ResponseBody>

    // MARK: - Requests

    @POST("GetQuestionairs")
    @Headers("Content-Type: text/json")
    suspend fun getQuestionnaires(@Header("Authorization") auth: String, @Body request: LoginModel): Response<ResponseBody>

    @POST("SaveSurveys")
    @Headers("Content-Type: text/json")
    suspend fun saveSurveys(@Header("Authorization") auth: String, @Body request: SaveSurveyRequest): Response<ResponseBody>

    // MARK: - Menu

    @POST("GetMenuDepartments")
    @Headers("Content-Type: text/json")
    suspend fun getMenuDepartments(@Header("Authorization") auth: String, @Body request: DepartmentsRequest): Response<ResponseBody>

    @POST("GetMenuItems")
    @Headers("Content-Type: text/json")
    suspend fun getMenuItems(@Header("Authorization") auth: String, @Body request: DepartmentMenuRequest): Response<ResponseBody>

    // MARK: - Messages

    @POST("GetMMessages")
    @Headers("Content-Type: text/json")
    suspend fun getMMessages(@Header("Authorization") auth: String, @Body request: MMessagesRequest): Response<ResponseBody>

    // MARK: - Checkout

    @POST("SetCheckOut")
    @Headers("Content-Type: text/json")
    suspend fun setCheckOut(@Header("Authorization") auth: String, @Body request: SetCheckoutRequest): Response<ResponseBody>

    /**
     * As with every method here, the ResponseBody in the result holds its connection until it is
     * fully read or closed, so callers must do one of them.
     */
    @POST("GetCheckOutStatus")
    @Headers("Content-Type: text/json")
    suspend fun getCheckoutStatus(@Header("Authorization") auth: String, @Body login: LoginModel): Response<ResponseBody>
}
