/*
 * Wraps a Retrofit service for the hotel backend in a process-wide singleton, so every caller
 * shares one HTTP client, one base URL and one Basic authorization header. setServer builds both
 * the service and the header, and the constructor runs it once with no server so both exist before
 * any request. Each suspend method passes its request and the stored header to the matching
 * service call inside SafeApiCall.call. It also passes a serializer for the success type and
 * DescriptionModel's serializer for the error type, in the same order as the ResultWrapper type
 * parameters it returns. Calling setServer again replaces the service and header for later calls.
 */
package com.fenrozo.zeushotels.io

import android.content.Context
import android.util.Log

import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.data.models.CheckoutStatusModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuRequest
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.DepartmentsRequest
import com.fenrozo.zeushotels.data.models.DescriptionModel
import com.fenrozo.zeushotels.data.models.EWallet
import com.fenrozo.zeushotels.data.models.Extras
import com.fenrozo.zeushotels.data.models.GetCheckInRequest
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.LoginRequest
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.data.models.MMessageStatus
import com.fenrozo.zeushotels.data.models.MMessageStatusRequest
import com.fenrozo.zeushotels.data.models.MMessagesRequest
import com.fenrozo.zeushotels.data.models.Messages
import com.fenrozo.zeushotels.data.models.QuestionnairesModel
import com.fenrozo.zeushotels.data.models.SaveSurveyRequest
import com.fenrozo.zeushotels.data.models.SaveSurveyResponse
import com.fenrozo.zeushotels.data.models.ServerModel
import com.fenrozo.zeushotels.data.models.SetCheckInRequest
import com.fenrozo.zeushotels.data.models.SetCheckoutRequest
import com.fenrozo.zeushotels.data.models.SetEWalletRequest
import com.fenrozo.zeushotels.data.models.SetMMessageRequest
import com.fenrozo.zeushotels.data.models.SetMMessageResponse
import com.fenrozo.zeushotels.data.models.WalletCodesModel
import com.fenrozo.zeuskit.tools.other.ResultWrapper
import com.fenrozo.zeuskit.tools.other.SafeApiCall

import kotlinx.serialization.builtins.ListSerializer

import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Repository private constructor(context: Context) {

    companion object {
        @Volatile
        private var instance: Repository? = null

        /**
         * Synchronized so two threads racing on first use cannot build two instances, and the
         * Volatile field makes the stored instance visible to other threads. The context is used
         * only on the first call; later calls return the existing instance whatever context they
         * pass.
         */
        @Synchronized
        fun getInstance(context: Context): Repository {
            return instance ?: Repository(context).also { instance = it }
        }
    }

    private val TAG = Repository::class.java.simpleName
    /**
     * Fetched from HttpClientProvider once at construction and reused by every Retrofit service
     * that setServer builds; the !! throws NullPointerException if the provider returns null.
     */
    private var httpClient: OkHttpClient = HttpClientProvider.getInstance(context)!!.httpClient
    /**
     * Basic authorization header value, passed as the first argument of every service call; it and
     * api are both assigned only in setServer.
     */
    private lateinit var credential: String
    private lateinit var api: ZeusHotelsApi

    /**
     * Must run before any request method, because api and credential are lateinit and reading them
     * unset throws UninitializedPropertyAccessException.
     */
    init {
        setServer(null)
    }

    /**
     * Builds a new service instead of changing the old one, since Retrofit fixes the base URL at
     * build time. Retrofit rejects a base URL whose path does not end in '/', so distributionHost
     * must follow that form.
     */
    fun setServer(server: ServerModel?) {
        api = Retrofit.Builder()
            .baseUrl(
                // Fallback host used until a server is configured
                server?.distributionHost ?: "https://8.8.8.8:3000/"
            )
            .client(httpClient)
            .addConverterFactory(
                GsonConverterFactory.create()
            )
            .build()
            .create(ZeusHotelsApi::class.java)
        // A null server, or a null userAuth or passAuth, falls back to an empty string, so
        // credential is always assigned even before a server is known.
        val user = server?.userAuth ?: ""
        val pass = server?.passAuth ?: ""
        // Credentials.basic joins user and pass with a colon, base64-encodes them and adds the
        // "Basic " prefix; the value is computed once here and reused until the next setServer.
        credential = Credentials.basic(user, pass)
    }

    /**
     * As in every method below, api and credential are read inside the block, so the request goes
     * to whichever server was set most recently when SafeApiCall runs it.
     */
    suspend fun login(request: LoginRequest): ResultWrapper<LoginModel, DescriptionModel> {
        Log.i(TAG, "login")
        return SafeApiCall.call(
            LoginModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.login(credential, request)
        }
    }

    /**
     * LoginModel, the success type of login, is reused here as the request body, as it is in
     * getExtras, getMessages, getQuestionnaires and getCheckoutStatus.
     */
    suspend fun getEWallet(request: LoginModel): ResultWrapper<EWallet, DescriptionModel> {
        return SafeApiCall.call(
            EWallet.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getEWallet(credential, request)
        }
    }

    suspend fun getExtras(request: LoginModel): ResultWrapper<Extras, DescriptionModel> {
        return SafeApiCall.call(
            Extras.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getExtras(credential, request)
        }
    }

    suspend fun getMessages(request: LoginModel): ResultWrapper<Messages, DescriptionModel> {
        return SafeApiCall.call(
            Messages.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getMessages(credential, request)
        }
    }

    suspend fun getQuestionnaires(request: LoginModel): ResultWrapper<QuestionnairesModel, DescriptionModel> {
        return SafeApiCall.call(
            QuestionnairesModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getQuestionnaires(credential, request)
        }
    }

    suspend fun saveSurveys(request: SaveSurveyRequest): ResultWrapper<SaveSurveyResponse, DescriptionModel> {
        return SafeApiCall.call(
            SaveSurveyResponse.serializer(),
            DescriptionModel.serializer()
        ) {
            api.saveSurveys(credential, request)
        }
    }

    /**
     * The response body is a JSON array, so the success serializer wraps the element serializer in
     * ListSerializer; getMenuItems and getMMessages do the same for their element types.
     */
    suspend fun getMenuDepartments(request: DepartmentsRequest): ResultWrapper<List<DepartmentModel>, DescriptionModel> {
        return SafeApiCall.call(
            ListSerializer(DepartmentModel.serializer()),
            DescriptionModel.serializer()
        ) {
            api.getMenuDepartments(credential, request)
        }
    }

    suspend fun getMenuItems(request: DepartmentMenuRequest): ResultWrapper<List<DepartmentMenuModel>, DescriptionModel> {
        return SafeApiCall.call(
            ListSerializer(DepartmentMenuModel.serializer()),
            DescriptionModel.serializer()
        ) {
            api.getMenuItems(credential, request)
        }
    }

    suspend fun getMMessageStatus(request: MMessageStatusRequest): ResultWrapper<MMessageStatus, DescriptionModel> {
        return SafeApiCall.call(
            MMessageStatus.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getMMessageStatus(credential, request)
        }
    }

    suspend fun getMMessages(request: MMessagesRequest): ResultWrapper<List<MMessageModel>, DescriptionModel> {
        return SafeApiCall.call(
            ListSerializer(MMessageModel.serializer()),
            DescriptionModel.serializer()
        ) {
            api.getMMessages(credential, request)
        }
    }

    suspend fun setMMessage(request: SetMMessageRequest): ResultWrapper<SetMMessageResponse, DescriptionModel> {
        return SafeApiCall.call(
            SetMMessageResponse.serializer(),
            DescriptionModel.serializer()
        ) {
            api.setMMessage(credential, request)
        }
    }

    suspend fun getCheckoutStatus(request: LoginModel): ResultWrapper<CheckoutStatusModel, DescriptionModel> {
        return SafeApiCall.call(
            CheckoutStatusModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getCheckoutStatus(credential, request)
        }
    }

    /**
     * Success and error are both DescriptionModel, so the caller can tell them apart only by how
     * ResultWrapper reports the outcome, not by the payload type; setEWallet works the same way.
     */
    suspend fun setCheckOut(request: SetCheckoutRequest): ResultWrapper<DescriptionModel, DescriptionModel> {
        return SafeApiCall.call(
            DescriptionModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.setCheckOut(credential, request)
        }
    }

    suspend fun getCheckInStatus(request: GetCheckInRequest): ResultWrapper<CheckInStatusModel, DescriptionModel> {
        return SafeApiCall.call(
            CheckInStatusModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.getCheckInStatus(credential, request)
        }
    }

    /**
     * Unlike setCheckOut, a successful check-in returns WalletCodesModel rather than a
     * DescriptionModel.
     */
    suspend fun setCheckIn(request: SetCheckInRequest): ResultWrapper<WalletCodesModel, DescriptionModel> {
        return SafeApiCall.call(
            WalletCodesModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.setCheckIn(credential, request)
        }
    }

    suspend fun setEWallet(request: SetEWalletRequest): ResultWrapper<DescriptionModel, DescriptionModel> {
        // The request is logged through its toString before it is sent, so the log shows whatever
        // fields that string contains.
        Log.i(TAG, "setEWallet: $request")
        return SafeApiCall.call(
            DescriptionModel.serializer(),
            DescriptionModel.serializer()
        ) {
            api.setEWallet(credential, request)
        }
    }

}
