/*
 * Holds the shared session state of the hotel guest app: the login, extras, e-wallet and
 * half-board balances, messages, chat, surveys, checkout and check-in data. Most of it lives in a
 * SavedStateHandle, so it can be restored after the process is recreated. Server calls go through
 * Repository. Local records (client, notifications, departments, department menus) go through
 * CouchbaseDao instances on one shared database. A successful fetchLogin stores the LoginModel and
 * then starts the guest-data fetches, and later fetches read that stored login when none is
 * passed. Message, survey and chat setters also write counts into one notification record under a
 * mutex, and the dashboard menu combines that record with the balances.
 */
package com.fenrozo.zeushotels.data.viewModels

import android.annotation.SuppressLint
import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenrozo.everypaysdk.everyPay.EveryPayFormData
import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.CheckInProfileModel
import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.data.models.CheckoutStatusModel
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.ConfigModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuRequest
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.DepartmentsRequest
import com.fenrozo.zeushotels.data.models.DescriptionModel
import com.fenrozo.zeushotels.data.models.EWallet
import com.fenrozo.zeushotels.data.models.EWalletModel
import com.fenrozo.zeushotels.data.models.ExtraModel
import com.fenrozo.zeushotels.data.models.Extras
import com.fenrozo.zeushotels.data.models.FoodBeveragesModel
import com.fenrozo.zeushotels.data.models.GetCheckInRequest
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.data.models.HalfBoardModel
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.data.models.HotelModel
import com.fenrozo.zeushotels.data.models.HotelServiceModel
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.LoginRequest
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.data.models.MMessageStatusRequest
import com.fenrozo.zeushotels.data.models.MMessagesRequest
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeushotels.data.models.Messages
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeushotels.data.models.QuestionnairesModel
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeushotels.data.models.SaveSurveyRequest
import com.fenrozo.zeushotels.data.models.SaveSurveyResponse
import com.fenrozo.zeushotels.data.models.SetCheckInRequest
import com.fenrozo.zeushotels.data.models.SetCheckoutRequest
import com.fenrozo.zeushotels.data.models.SetEWalletRequest
import com.fenrozo.zeushotels.data.models.SetMMessageRequest
import com.fenrozo.zeushotels.data.models.StatusMessageModel
import com.fenrozo.zeushotels.data.models.SurveyAnswerModel
import com.fenrozo.zeushotels.data.models.SurveyAnswersModel
import com.fenrozo.zeushotels.data.models.SurveyGroupModel
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.data.models.TransactionModel
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeushotels.data.models.WalletCodesModel
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeushotels.other.DateManager
import com.fenrozo.zeushotels.other.ISOManager
import com.fenrozo.zeuskit.database.CouchbaseDao
import com.fenrozo.zeuskit.tools.other.JsonFileConverter
import com.fenrozo.zeuskit.tools.other.RegExp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
class GlobalViewModel(application: Application, private val savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    private val TAG = this::class.java.simpleName
    /**
     * getInstance returns a nullable type, and the !! assertion turns a null into an exception
     * while the view model is being constructed.
     */
    private val repository = Repository.getInstance(application)!!
    private val database =
        DatabaseProvider.getInstance(application).database
    /**
     * The client store is always read with findOne, so the code treats it as a single record
     * holding the password, token, hotel code, chat flag and guest kind.
     */
    private val clientDao =
        CouchbaseDao(database, ClientModel::class.java)

    /**
     * Written only through setParcelableValue under the same key: fetchLogin sets it and logout
     * clears it. The fetch methods below fall back to this value when they get no login argument.
     */
    private val login: MutableLiveData<LoginModel> =
        savedStateHandle.getLiveData(LOGIN)
    /**
     * Both mappings are recomputed on every change of login, and only while something observes
     * them.
     */
    val formattedLogin: LiveData<LoginModel?> = Transformations.map(login, GlobalViewModelFormattedLoginClosure)
    val roomNumber: LiveData<String?> = Transformations.map(login, GlobalViewModelRoomNumberClosure)

    /**
     * These public fields are backed by saved-state keys, and the private setters below write to
     * the same keys, so observers of these fields see each setter call.
     */
    val extras: MutableLiveData<List<ExtraModel>> = savedStateHandle.getLiveData(EXTRAS)
    val extrasTotal: LiveData<Float> = Transformations.map(extras, GlobalViewModelExtrasTotalClosure)
    val eWallets: MutableLiveData<List<EWalletModel>> = savedStateHandle.getLiveData(E_WALLET)
    /**
     * Kept private because only liveDashboardMenu consumes the total.
     */
    private val eWalletTotal: LiveData<Float> = Transformations.map(eWallets, GlobalViewModelEWalletTotalClosure)
    val halfBoards: MutableLiveData<List<HalfBoardModel>> = savedStateHandle.getLiveData(HALF_BOARD)
    /**
     * Set from the e-wallet response, and set to null when that response has no balance.
     */
    private val halfBoardBalance: MutableLiveData<String> =
        savedStateHandle.getLiveData(HALF_BOARD_BALANCE)
    /**
     * Given an empty list as the initial value, so messages.value and mMessages.value are non-null
     * before the first fetch.
     */
    val messages: MutableLiveData<List<MessageModel>> =
        savedStateHandle.getLiveData("messages", listOf())
    val mMessages: MutableLiveData<List<MMessageModel>> =
        savedStateHandle.getLiveData("m_messages", listOf())
    val questionnaires: MutableLiveData<List<QuestionnaireModel>> =
        savedStateHandle.getLiveData(QUESTIONNAIRES)
    /**
     * Holds -1 when the selected questionnaire has no number or its number is not an integer.
     */
    val currentQuestionnaireIntNo: MutableLiveData<Int> =
        savedStateHandle.getLiveData(QUESTIONNAIRE_INT_NO)
    val currentQuestionnaireAlreadyAnswered: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData(ANSWERED_QUESTIONNAIRE)
    val currentSurveyGroups: MutableLiveData<List<SurveyGroupModel>> =
        savedStateHandle.getLiveData(SURVEY_GROUPS)
    val checkoutStatus: MutableLiveData<CheckoutStatusModel> =
        savedStateHandle.getLiveData(CHECKOUT_STATUS)
    val checkInStatus: MutableLiveData<CheckInStatusModel> =
        savedStateHandle.getLiveData(CHECK_IN_STATUS)
    val checkInGuests: MutableLiveData<List<GuestModel>?> =
        savedStateHandle.getLiveData(CHECK_IN_GUESTS)
    /**
     * Not backed by saved state, so its value is lost when the process is recreated.
     */
    val temporaryPassport: MutableLiveData<PassportData> = MutableLiveData()

    /**
     * Index into checkInGuests for the guest whose passport is being captured. The value -1 means
     * no guest, and setCheckInGuestPassport ignores any index outside the list.
     */
    var temporaryGuestIndex: Int = -1

    val walletCodes: MutableLiveData<List<WalletCodeModel>> =
        savedStateHandle.getLiveData(WALLET_CODES)

    val reloadAmounts: MutableLiveData<List<ReloadAmountModel>> =
        savedStateHandle.getLiveData(RELOAD_AMOUNTS)

    val moveToDashboard = MutableLiveData<Boolean>()

    var homeDestination: String? = null

    companion object {
        const val EVERY_PAY_DISTRIBUTION = true
        const val LOGIN = "login"
        const val EXTRAS = "extras"
        const val E_WALLET = "e_wallet"
        const val HALF_BOARD = "half_board"

        const val MESSAGES = "messages"
        const val M_MESSAGES = "m_messages"
        const val SURVEY_GROUPS = "survey_groups"
        const val QUESTIONNAIRE_INT_NO = "questionnaire_int_no"
        const val ANSWERED_QUESTIONNAIRE = "answered_questionnaire"

        const val QUESTIONNAIRES = "questionnaires"

        const val HALF_BOARD_BALANCE = "half_board_balance"
        const val CHECKOUT_STATUS = "checkout_status"
        const val CHECK_IN_STATUS = "check_in_status"
        /**
         * The key text is singular and setCheckInGuests writes the same literal, so the two must
         * change together.
         */
        const val CHECK_IN_GUESTS = "check_in_guest"
        const val WALLET_CODES = "wallet_codes"
        /**
         * The key text differs from the constant's name, and setReloadAmounts writes this same
         * literal.
         */
        const val RELOAD_AMOUNTS = "reload_amount"

        /**
         * Created once per process and used to seed reloadAmounts when saved state holds no list
         * yet.
         */
        val availableReloadAmounts = ReloadAmountModel.Create(
            intArrayOf(20, 40, 60, 80, 100)
        )

    }

    var hfCurrentPage: Int = 0

    init {

        // Point the repository at the server of the previously saved hotel
        viewModelScope.launch(Dispatchers.IO) {
            // Property initialisers run in source order, so this coroutine may start before the
            // DAOs declared further down exist. It touches only clientDao, configuration and
            // repository, which are already set at this point.
            val hotel = savedHotel()
            if (hotel != null) {
                repository.setServer(hotel)
            }
        }
        // Seeds the default amounts only when nothing was restored, so a restored selection
        // survives recreation.
        if (savedStateHandle.get<List<ReloadAmountModel>>(RELOAD_AMOUNTS) == null)
            setReloadAmounts(availableReloadAmounts)
    }

    /**
     * Each refresh flag starts its own fetch coroutine. Those fetches use the stored login, so
     * they do nothing while no one is logged in.
     */
    fun onNotificationUpdate(notification: NotificationModel) {
        notification.apply {
            if (refreshChat) fetchChat()

            if (refreshMessages) fetchMessages()

            if (refreshSurveys) fetchSurveys()

            // The flags are cleared on the same object that is written back, so a later emission
            // of this record asks for no further refetch.
            if (refreshChat || refreshMessages || refreshSurveys) {
                notification.setRefresh(false)

                viewModelScope.launch(Dispatchers.IO) {
                    notificationDao.replace(notification)
                }
            }
        }
    }

    private val notificationDao = CouchbaseDao(
        database,
        NotificationModel::class.java
    )

    /**
     * Each call builds a new flow over all notification records, mapped by the named closure and
     * exposed as LiveData.
     */
    fun liveNotification() =
        GlobalViewModelLiveNotificationInlinedMapClosure(notificationDao.observeAll()).asLiveData()

    private val departmentDao = CouchbaseDao(
        database,
        DepartmentModel::class.java
    )

    private val departmentMenuDao = CouchbaseDao(
        database,
        DepartmentMenuModel::class.java
    )

    fun liveClient() =
        GlobalViewModelLiveClientInlinedMapClosure(clientDao.observeAll()).asLiveData()

    /**
     * Checks only the local client record, not the server. It emits once: true when a password and
     * a hotel code are both stored.
     */
    fun isClientLoggedIn() = liveData(Dispatchers.IO) {
        val client = clientDao.findOne()

        if (client == null || client.password == null || client.hotelCode == null)
            emit(false)
        else
            emit(true)
    }

    /**
     * Parses the bundled raw config file on every call; nothing is cached here. Callers treat a
     * null result as "no config" and fall back to empty lists.
     */
    internal suspend fun configuration() = JsonFileConverter().convert(
        getApplication(),
        R.raw.config_file,
        ConfigModel.serializer()
    )

    /**
     * Emits an empty list when the config cannot be read or has no reservations.
     */
    fun reservations() = liveData(Dispatchers.IO) {
        val config = configuration()
        emit(config?.reservations ?: arrayListOf())
    }

    fun hotels() = liveData(Dispatchers.IO) {
        val config = configuration()
        emit(config?.hotels ?: arrayListOf())
    }

    /**
     * Returns null when there is no client, no stored hotel code, no config, or no hotel with that
     * code. When codes repeat, the first matching hotel wins.
     */
    internal suspend fun savedHotel(): HotelModel? {
        var hotel: HotelModel? = null
        val client = clientDao.findOne()

        client?.hotelCode?.let { code ->
            configuration()?.let { model ->
                hotel = model.hotels?.firstOrNull { it.hotelCode == code }
            }
        }

        return hotel
    }

    /**
     * Re-evaluated on each emission of the client records. Every caller below builds its own flow,
     * so each derived LiveData observes the client store separately.
     */
    fun liveSavedHotel(): Flow<HotelModel?> =
        GlobalViewModelLiveSavedHotelInlinedMapClosure(clientDao.observeAll(), this).flowOn(Dispatchers.IO)

    fun liveSavedHotelName(): LiveData<String?> = 
        GlobalViewModelLiveSavedHotelNameInlinedMapClosure(liveSavedHotel()).asLiveData()

    fun liveSavedHotelIsWallet(): LiveData<Boolean> =
        GlobalViewModelLiveSavedHotelIsWalletInlinedMapClosure(liveSavedHotel()).asLiveData()

    fun liveSavedHotelInfoUrl(): LiveData<String?> =
        GlobalViewModelLiveSavedHotelInfoUrlInlinedMapClosure(liveSavedHotel()).asLiveData()

    fun liveSavedHotelIssuesUrl(): LiveData<String?> =
        GlobalViewModelLiveSavedHotelIssuesUrlInlinedMapClosure(liveSavedHotel()).asLiveData()

    fun liveSavedHotelExcursionsUrl(): LiveData<String?> =
        GlobalViewModelLiveSavedHotelExcursionsUrlInlinedMapClosure(liveSavedHotel()).asLiveData()

    fun liveSavedHotelServices(): LiveData<List<HotelServiceModel>?> =
        GlobalViewModelLiveSavedHotelServicesInlinedMapClosure(liveSavedHotel()).asLiveData()

    /**
     * Returns the first hotel in the config whose code equals the argument, or null when the
     * config is missing or nothing matches.
     */
    internal suspend fun findHotelByCode(hotelCode: String): HotelModel? {
        val hotels = configuration()?.hotels ?: listOf()
        return hotels.firstOrNull { it.hotelCode == hotelCode }
    }

    // Clients that are not hotel guests only get the menus accepted for them
    internal suspend fun extractHotelMenu(client: ClientModel): List<HotelMenuModel> {
        // A null isNotGuest counts as a guest, so the full menu is returned.
        val isAgency = client.isNotGuest ?: false
        // A missing hotel code becomes an empty string, so the menu falls back to the empty list
        // unless a hotel in the config has an empty code.
        val clientHotelCode = client.hotelCode ?: ""
        val clientHotel = findHotelByCode(clientHotelCode)
        val hotelMenu = clientHotel?.menu ?: arrayListOf()

        return if (isAgency) hotelMenu.filter {
            HotelMenuModel.NotGuestAcceptedMenus.contains(it.destination)
        } else hotelMenu
    }

    /**
     * The menu is filtered on Dispatchers.Default because extractHotelMenu does list work, while
     * the config read inside it is a suspend call.
     */
    private fun liveHotelMenu(): Flow<List<HotelMenuModel>> =
        GlobalViewModelLiveHotelMenuInlinedMapClosure(clientDao.observeAll(), this)
            .flowOn(Dispatchers.Default)

    /**
     * combine waits for a first value from each of the five sources before emitting. The menu
     * therefore stays empty until extras, the e-wallet and the half-board balance have values,
     * from a fetch or a restore, and a notification record and the hotel menu have emitted.
     */
    fun liveDashboardMenu(): LiveData<List<HotelMenuModel>> = GlobalViewModelLiveDashboardMenuInlinedCombineClosure(
        extrasTotal.asFlow(),
        eWalletTotal.asFlow(),
        halfBoardBalance.asFlow(),
        notificationDao.observeAll(),
        liveHotelMenu(),
    ).flowOn(Dispatchers.IO).asLiveData()

    /**
     * Recomputed whenever the stored department records change. fetchDepartments fills them during
     * login.
     */
    fun liveFoodBeverages(): LiveData<List<FoodBeveragesModel>> =
        GlobalViewModelLiveFoodBeveragesInlinedMapClosure(departmentDao.observeAll(), this)
        .flowOn(Dispatchers.IO).asLiveData()

    /**
     * Each call builds a new liveFoodBeverages source, so headlines and full lists do not share a
     * flow.
     */
    fun liveFoodBeveragesHeadlines() =
        Transformations.map(liveFoodBeverages(), GlobalViewModelLiveFoodBeveragesHeadlinesInlinedMapClosure())

    fun liveDisplayingDepartmentMenu() =
        departmentMenuDao.observeAll().asLiveData()

    /**
     * Headlines are derived on the main thread from the stored department-menu rows that
     * fetchDepartmentMenu writes.
     */
    fun liveDisplayingDepartmentMenuHeadlines() =
        Transformations.map(liveDisplayingDepartmentMenu(), GlobalViewModelLiveDisplayingDepartmentMenuHeadlinesInlinedMapClosure())

    /* Client */

    fun setSavedHotel(hotel: HotelModel) {
        viewModelScope.launch(Dispatchers.IO) {
            var client = clientDao.findOne()
            if (client == null) {
                client = ClientModel()
            }
            client.hotelCode = hotel.hotelCode
            clientDao.replace(client)
            repository.setServer(hotel)
        }
    }

    // Saved Password
    fun fetchLogin(password: String? = null, applyServer: Boolean = false) : LiveData<StatusMessageModel> = liveData(Dispatchers.IO) {
        // Getting past this check means a client with a hotel code exists, so client below is
        // non-null on every path that reaches the request.
        val hotel : HotelModel? = savedHotel()
        if (hotel == null) {
            emit(StatusMessageModel(2))
            return@liveData
        }
        // Set applyServer when the repository may still point at another hotel, as it can right
        // after process start, because the init coroutine sets the server asynchronously.
        if (applyServer) {
            repository.setServer(hotel)
        }
        val client = clientDao.findOne()
        // When neither an argument nor a stored password exists, the run block emits failure 2 and
        // ends the liveData block, so no request is sent.
        val loginPassword = password ?: client?.password ?: run {
            emit(StatusMessageModel(2))
            return@liveData
        }
        val token = client?.token
        val request = LoginRequest(loginPassword, token, hotel.hotelCode, hotel.company)
        // The stored token goes with the request, and when a new password is saved the same token
        // is written back unchanged.
        val response = repository.login(request)

        // Login
        response.successModel?.let { login ->
            setParcelableValue("login", login)
            // Save password and token
            password?.let {
                // The record is rebuilt rather than edited. It keeps the hotel code, token and
                // chat flag, and takes isNotGuest from the server response.
                clientDao.replace(
                    ClientModel(
                        password = it,
                        token = token,
                        hotelCode = client?.hotelCode,
                        chatEnabled = client?.chatEnabled ?: false,
                        isNotGuest = login.isNotGuest,
                    )
                )
            }
            // Data
            fetchGuestData(login)
        }

        // 1 = success, 3 = new version required (HTTP 301), 2 = failure
        val status = when {
            // Example: a 301 response without a success model yields 3, and a 500 without one
            // yields 2. A success model always yields 1, whatever the status code.
            response.successModel != null -> 1
            response.statusCode == 301 -> 3
            else -> 2
        }

        emit(StatusMessageModel(status, response.failureModel?.errorDescr))
        return@liveData
    }

    // Update Token
    fun updateServerToken(client: ClientModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val hotelCode = client.hotelCode ?: return@launch
            val hotelModel = findHotelByCode(hotelCode) ?: return@launch
            val loginPassword = client.password ?: return@launch
            val token = client.token
            val request = LoginRequest(loginPassword, token, hotelCode, hotelModel.company)
            // The server is switched before the request, so the login goes to the client's own
            // hotel.
            repository.setServer(hotelModel)
            repository.login(request)
        }
    }

    // Logout
    fun logout(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        setParcelableValue("login", null as LoginModel?)
        setExtras(arrayListOf())
        setEWallet(arrayListOf())
        setMessages(arrayListOf())
        setQuestionnaires(arrayListOf())
        // Each of the suspend setters also writes a count of 0 into the notification record.
        // notificationDao.deleteAll then removes that record.
        setMMessages(arrayListOf())

        // The hotel code and token stay stored and only the password and chat flag go, so
        // isClientLoggedIn returns false while the hotel stays selected.
        clientDao.findOne()?.let {
            it.password = null
            it.chatEnabled = false
            clientDao.replace(it)
        }

        departmentDao.deleteAll()
        departmentMenuDao.deleteAll()

        notificationDao.deleteAll()

        emit(true)
    }

    /* Guest Data */

    internal suspend fun fetchGuestData(login: LoginModel) {
        fetchExtras(login)
        fetchEWallet(login)
        fetchMessages(login)
        fetchSurveys(login)
        fetchChat(login)
        fetchDepartments(login)
    }

    /**
     * A failed request stores an empty list, so an error clears the extras instead of keeping old
     * ones.
     */
    fun fetchExtras(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let { it ->
                val result = repository.getExtras(it)
                setExtras((result.successModel as? Extras)?.extras ?: ArrayList())
            }
        }
    }

    /**
     * All three values come from one response. On failure both lists become empty and the balance
     * becomes null.
     */
    fun fetchEWallet(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let {
                val result = repository.getEWallet(it)

                setEWallet((result.successModel as? EWallet)?.eWallet ?: ArrayList())
                setHalfBoard((result.successModel as? EWallet)?.halfBoardIncluded ?: ArrayList())
                setHalfBoardBalance((result.successModel as? EWallet)?.halfBoardBalance?.balance)
            }
        }
    }

    fun fetchMessages(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let {

                val result = repository.getMessages(it)

                setMessages((result.successModel as? Messages)?.messages ?: ArrayList())
            }
        }
    }

    fun fetchSurveys(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let {

                val result = repository.getQuestionnaires(it)

                setQuestionnaires((result.successModel as? QuestionnairesModel)?.surveys ?: ArrayList())
            }
        }
    }

    /**
     * aIntno is parsed as an integer. For example, "12" gives 12, while null or "abc" gives -1.
     */
    fun setCurrentQuestionnaire(model: QuestionnaireModel) {
        try {
            setCurrentQuestionnaireIntNo(model.aIntno?.toInt() ?: -1)
        } catch (e: NumberFormatException) {
            setCurrentQuestionnaireIntNo(-1)
            e.printStackTrace()
        }

        // Only the exact string "T" marks the questionnaire as answered; that flag is also passed
        // into every SurveyModel built here.
        val isAnswered = model.isAnswered == "T"
        setCurrentQuestionnaireAlreadyAnswered(isAnswered)

        // Questions are collected into groups by their group name
        val list = ArrayList<SurveyGroupModel>()
        (model.questions ?: ArrayList()).forEach {
            // Questions without a group name all go into one group named with the empty string.
            val groupName = it.group ?: ""
            var existing = false
            // Group names in the list are unique, so after a match the inner loop finds nothing
            // more. Example: questions in groups A, B, A give group A with 2 surveys and group B
            // with 1.
            list.forEach { sg ->
                if (sg.name == groupName) {
                    existing = true
                    // The survey list is copied with the new item appended, rather than changed in
                    // place.
                    sg.surveys = sg.surveys.toMutableList().apply {
                        add(SurveyModel.Create(it, isAnswered))
                    }
                    return@forEach
                }
            }

            if (!existing) {
                // A new group's order comes from the first question seen in it, or 0 when that
                // question has none.
                val newGroup = SurveyGroupModel(groupName, it.gOrder ?: 0)
                newGroup.surveys = mutableListOf(SurveyModel.Create(it, isAnswered))
                list.add(newGroup)
            }
        }

        try {
            // Ordering comes from SurveyGroupModel itself. If sorting throws ClassCastException,
            // the trace is printed and the list is stored anyway.
            list.sort()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        setCurrentSurveyGroups(list)
    }

    /**
     * Returns false for a position outside the list. A group with no surveys counts as answered,
     * because the loop finds no missing answer.
     */
    fun areGroupSurveysAnswered(position: Int): Boolean {
        val arr = currentSurveyGroups.value ?: ArrayList()
        if (position < 0 || position >= arr.size) return false
        arr[position].surveys.forEach {
            if (it.answer == null) {
                return@areGroupSurveysAnswered false
            }
        }

        return true
    }

    /**
     * Only the first survey with this qCode is changed, in place, and no setter runs, so
     * currentSurveyGroups does not emit. saveSurveys later reads the same objects.
     */
    fun answerToQuestion(qCode: String, answer: String) {
        currentSurveyGroups.value?.let {
            for (sg in it) {
                var exists = false
                for (survey in sg.surveys) {
                    if (survey.qCode == qCode) {
                        exists = true
                        survey.answer = answer
                        break
                    }
                }
                if (exists) break
            }
        }
    }

    /**
     * Every survey in every group becomes an answer, including those still without an answer. A
     * successful save refreshes the questionnaires, which also updates the survey count in the
     * notification record.
     */
    fun saveSurveys(): LiveData<TransactionModel> = liveData(Dispatchers.IO) {
        val loginModel = login.value
        val surveys = currentSurveyGroups.value
        val questionnaireIntNo = currentQuestionnaireIntNo.value

        // Without a login, survey groups or questionnaire number nothing can be saved
        if (loginModel == null || surveys == null || questionnaireIntNo == null) {
            emit(TransactionModel(false))
            return@liveData
        }

        val answers = ArrayList<SurveyAnswerModel>()
        surveys.forEach {
            it.surveys.forEach { survey ->
                answers.add(SurveyAnswerModel.Create(loginModel.year, questionnaireIntNo, survey))
            }
        }

        val surveyAnswers = SurveyAnswersModel(
            questionnaireIntNo, loginModel.year,
            loginModel.hotelCode, loginModel.company,
            answers
        )
        val saveSurveyRequest = SaveSurveyRequest(surveyAnswers)
        val result = repository.saveSurveys(saveSurveyRequest)
        val successModel = (result.successModel as? SaveSurveyResponse)
        val success = successModel?.isSuccessful() ?: false
        if (success) {
            fetchSurveys()
        }
        // Only the failure model supplies error text, so a save that the response marks
        // unsuccessful but that has no failure model reports no description.
        val model = result.failureModel as? DescriptionModel
        val transactionModel = TransactionModel(success, model?.errorDescr)

        emit(transactionModel)
    }

    /**
     * Every read of this property builds a new LiveData and so repeats the check. A stored chat
     * flag makes it emit 1 without a request.
     */
    val mMessageStatus: LiveData<Int> get() {
        return liveData(Dispatchers.IO) {
            clientDao.findOne()?.let {
                if (it.chatEnabled == true) {
                    emit(1)
                    return@liveData
                }
            }
            login.value?.let { login ->
                val request = MMessageStatusRequest(login = login)
                val resultWrapper = repository.getMMessageStatus(request)
                val message = resultWrapper.successModel
                val msgSync = message?.msgSync ?: -1
                // Only status 1 is persisted, so later reads skip the server. Any other server
                // value, or a missing response, is emitted as it is or as -1.
                if (msgSync == 1) {
                    clientDao.findOne()?.let {
                        it.chatEnabled = true
                        clientDao.replace(it)
                    }
                }
                emit(msgSync)
                return@liveData
            }
            // Reached only when there is no login, and it reports -1.
            emit(-1)
        }
    }


    /**
     * Needs a login, a stored hotel code and a matching hotel with a company. If any of these is
     * missing, the chat list is left untouched.
     */
    fun fetchChat(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let { wLogin ->
                val client = clientDao.findOne()
                client?.hotelCode?.let { hotelCode ->
                    findHotelByCode(hotelCode)?.let { hotel ->
                        hotel.company?.let { company ->
                            val mMessagesRequest = MMessagesRequest(wLogin.walletCode, hotelCode, company)
                            val resultWrapper = repository.getMMessages(mMessagesRequest)
                            // HTTP 204 (no content) empties the chat. Other failures leave the
                            // current list in place.
                            if (resultWrapper.statusCode == 204) {
                                setMMessages(ArrayList())
                                return@launch
                            }
                            val value = resultWrapper.successModel
                            if (value != null) {
                                // The server list is stored reversed.
                                val mutableIterable = value.toMutableList()
                                mutableIterable.reverse()
                                setMMessages(mutableIterable)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The text is trimmed before sending and before it is stored locally. When no earlier message
     * carries a user name, an empty string is sent.
     */
    fun sendMMessage(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val trimText = text.trim()
            login.value?.let { wLogin ->
                clientDao.findOne()?.hotelCode?.let { hotelCode ->
                    findHotelByCode(hotelCode)?.company?.let { company ->
                        val request = SetMMessageRequest(wLogin.walletCode, trimText, getUser() ?: "", hotelCode, company)
                        val resultWrapper = repository.setMMessage(request)
                        val value = resultWrapper.successModel
                        var newMMessage: MMessageModel? = null
                        if (value != null) {
                            // A year or number the server sends that is not an integer becomes 0
                            // instead of aborting the send.
                            val year = try {
                                value.year.toInt()
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                0
                            }
                            val intno = try {
                                value.intno.toInt()
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                0
                            }
                            // A confirmed message is stored with type 1 and the device's current
                            // date and time, not times from the server.
                            if (value.isSuccess) {
                                val date = Date()
                                newMMessage = MMessageModel(
                                    year,
                                    intno,
                                    DateManager.convertDate(date, "yyyy-MM-dd"),
                                    DateManager.convertDate(date, "HH:mm"),
                                    trimText,
                                    1,
                                    value.isViewed)
                            }

                        }
                        // This is reached both when the response has no body and when the server
                        // reports failure.
                        if (newMMessage == null) {
                            // Unsent message, kept locally with a generated id so it can be resent
                            newMMessage = MMessageModel(intno = getGeneratedId(), mText = trimText, mType = 3)
                        }
                        addMMessage(newMMessage)
                    }
                }
            }
        }
    }

    /**
     * The message is removed and sent again by its text. sendMMessage runs in its own coroutine
     * and is not awaited, and a failed resend is appended at the end with a new id.
     */
    fun resendMMessage(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            mMessages.value?.let { value ->
                val mMessage = value.toMutableList()
                if (position >= 0 && position < mMessage.size) {
                    val message = mMessage[position]
                    mMessage.remove(message)
                    // on the main thread, so the list is without it before a failed send adds it back
                    withContext(Dispatchers.Main) { setMMessages(mMessage) }
                    sendMMessage(message.mText)
                }
            }
        }
    }


    /**
     * Duplicates are detected with MMessageModel equality and are not added. Each real change also
     * rewrites the chat count through setMMessages.
     */
    private suspend fun addMMessage(mMessage: MMessageModel) = withContext(Dispatchers.Main) {
        // on the main thread, so the list is read and written before any other update lands
        val list = (this@GlobalViewModel.mMessages.value ?: ArrayList()).toMutableList()
        if (!list.contains(mMessage)) {
            list.add(mMessage)
            setMMessages(list)
        }
    }

    // Unsent messages get negative ids, one below the lowest one in use
    private fun getGeneratedId(): Int {
        // Starting from 0 makes the first unsent id -1. With unsent ids -1 and -3 the minimum is
        // -3 and the result is -4. Messages of other types are ignored even when their ids are
        // negative.
        var id = 0
        mMessages.value?.forEach {
            if (it.mType == 3 && it.intno < id) {
                id = it.intno
            }
        }
        return id - 1
    }

    /**
     * Scans the whole list, so the last non-empty user in list order wins. Returns null when no
     * message has one.
     */
    private fun getUser(): String? {
        var user: String? = null
        mMessages.value?.forEach {
            if (!it.user.isNullOrEmpty()) {
                user = it.user
            }
        }
        return user
    }

    /**
     * Runs in the caller's coroutine. On failure it returns without writing, so the previously
     * stored departments are kept.
     */
    internal suspend fun fetchDepartments(login: LoginModel) {
        val departmentsResponse = repository.getMenuDepartments(
            DepartmentsRequest(
                login.mealCode,
                login.hotelCode,
                login.company
            )
        )
        val departments = departmentsResponse.successModel
        if (departments == null) {
            return
        }
        departmentDao.replace(departments)
    }

    /**
     * Unlike fetchDepartments, a failed request replaces the stored menu rows with an empty list.
     * Success is judged only by the presence of a success model.
     */
    fun fetchDepartmentMenu(login: LoginModel? = null, depCode: String) = run {
        liveData(Dispatchers.IO) {
            val activeLogin = login ?: this@GlobalViewModel.login.value
            if(activeLogin == null) {
                emit(TransactionModel(false))
                return@liveData
            }

            val response = repository.getMenuItems(
                DepartmentMenuRequest(
                    activeLogin.mealCode,
                    activeLogin.hotelCode,
                    activeLogin.company,
                    depCode
                )
            )

            departmentMenuDao.replace(response.successModel ?: ArrayList())
            val errorDescription = response.failureModel
            emit(TransactionModel(response.successModel != null, errorDescription?.errorDescr))
        }
    }

    /**
     * Matches by amount value, not by identity. Selecting 40 marks only the 40 entry, and null
     * clears every selection. The list is written back so observers see the changed flags.
     */
    fun setSelectedReloadAmount(amount: ReloadAmountModel?) {
        reloadAmounts.value?.let {
            it.forEach {
                it.selected = amount != null && it.amount == amount.amount
            }

            setReloadAmounts(it)
        }
    }


    /**
     * Locale.US fixes the dot as decimal separator with two places, so 12.5 becomes "12.50" on any
     * device locale. The catch falls back to the plain float text.
     */
    private fun formattedAmount(amount: Float) = try {
        String.format(java.util.Locale.US, "%.2f", amount)
    } catch(error: Exception) {
        amount.toString()
    }

    /**
     * The amount is turned into hundredths with rounding, so 12.5 becomes 1250.
     */
    fun generateFormData(amount: Float) = run {
        EveryPayFormData(amount = Math.round(amount * 100))
    }

    /**
     * The amount goes to the server as the two-decimal string from formattedAmount. Only HTTP 200
     * counts as success, and it triggers an e-wallet refresh.
     */
    fun reloadEWallet(
        amount: Float,
        email: String,
        token: EveryPaySuccessfulToken
    ) = run {
        liveData(Dispatchers.IO) {
            val login = login.value
            if(login == null) {
                emit(TransactionModel(false))
                return@liveData
            }

            val response = repository.setEWallet(
                SetEWalletRequest.create(
                    login,
                    email,
                    formattedAmount(amount),
                    token
                )
            )

            val success = response.statusCode == 200
            if(success) {
                fetchEWallet()
            }

            // The success body's description is preferred, because a 200 response can also carry
            // one. Otherwise the failure text is used.
            val description = response.successModel?.errorDescr
                ?: response.failureModel?.errorDescr
            emit(TransactionModel(success, description))
        }
    }

    /**
     * Every read builds a new request. The status is stored whenever the response has a body, even
     * when checkout is not available, and setCheckout depends on that stored status.
     */
    val checkoutAvailability get() = run {
        liveData(Dispatchers.IO) {
            val login = login.value
            if(login == null) {
                emit(TransactionModel(false))
                return@liveData
            }

            val statusResponse = repository.getCheckoutStatus(login)
            var success = false
            var description =
                statusResponse.failureModel?.errorDescr
            val checkoutStatus = statusResponse.successModel

            if(checkoutStatus != null) {
                setCheckoutStatus(checkoutStatus)

                // Example: 200 with status 0 or 1 means available. 200 with status -1, or a 202,
                // reports the status's own error text. Any other code keeps the failure
                // description.
                when(statusResponse.statusCode) {
                    200 -> {
                        when(checkoutStatus.status) {
                            0, 1 -> success = true
                            -1 -> description = checkoutStatus.error
                        }
                    }
                    202 -> {
                        description = checkoutStatus.error
                    }
                }
            }

            emit(TransactionModel(success, description))
        }
    }


    /**
     * Requires checkoutStatus from an earlier checkoutAvailability read and a login; otherwise it
     * fails without a request. Only HTTP 200 counts as success, and it refreshes the extras.
     */
    fun setCheckout(email: String, token: EveryPaySuccessfulToken? = null): LiveData<TransactionModel> {
        return liveData(Dispatchers.IO) {
            val login: LoginModel? = login.value
            val checkoutStatus: CheckoutStatusModel? = this@GlobalViewModel.checkoutStatus.value

            if (login == null || checkoutStatus == null) {
                emit(TransactionModel(false))
                return@liveData
            }

            val checkOutRequest = SetCheckoutRequest.create(login, checkoutStatus, email, token)
            val response = repository.setCheckOut(checkOutRequest)
            val isSuccess = response.statusCode == 200

            if (isSuccess) {
                fetchExtras()
            }

            val errorDescr: String? = (response.successModel as DescriptionModel?)?.errorDescr
                ?: (response.failureModel as DescriptionModel?)?.errorDescr
            emit(TransactionModel(isSuccess, errorDescr))
        }
    }
    /**
     * Clears the check-in status, guests and wallet codes. Passport capture state kept in
     * temporaryPassport and temporaryGuestIndex is not touched.
     */
    fun eraseCheckInData() {
        setCheckInStatus(null)
        setCheckInGuests(ArrayList())
        setWalletCodes(ArrayList())
    }

    /**
     * Status and guests are stored only on HTTP 200. Any other response leaves the previously
     * stored check-in data as it was.
     */
    fun getCheckInStatus(surname: String, refNumber: String): LiveData<TransactionModel> {
        return liveData(Dispatchers.IO) {

            val getCheckInRequest = GetCheckInRequest(surname, refNumber)
            val response = repository.getCheckInStatus(getCheckInRequest)

            val isSuccess = response.statusCode == 200
            if (isSuccess) {
                val model: CheckInStatusModel? = response.successModel
                setCheckInStatus(model)

                val profileModels: List<CheckInProfileModel>? = model?.profiles
                val guestModels: MutableList<GuestModel> = ArrayList()
                var adultCounter = 0
                var childCounter = 0
                var infantCounter = 0

                // Number each guest within its own type (adult, child, infant).
                profileModels?.forEach {
                    val number: Int = when (it.type) {
                        1 -> {
                            ++adultCounter
                        }

                        2 -> {
                            ++childCounter
                        }

                        3 -> {
                            ++infantCounter
                        }

                        else -> {
                            ++adultCounter
                        }
                    }
                    guestModels.add(GuestModel(it, number))
                }
                setCheckInGuests(guestModels)
            }
            val failureModel = response.failureModel as DescriptionModel?
            emit(TransactionModel(isSuccess, failureModel?.errorDescr))
        }
    }

    /**
     * A null guest list is invalid, while an empty one passes. Every guest needs passport data and
     * a profile, and type 1 guests must also pass the contact and address checks below.
     */
    fun areCheckInGuestsValid(): Boolean {
        val guests: List<GuestModel>? = checkInGuests.value
        if (guests != null) {

            for (it in guests) {
                if (it.passportData == null || it.checkInProfile == null) {
                    return false
                } else {
                    // Passport data and profile are present
                    if (it.checkInProfile!!.type == 1) {
                        val user = it.email ?: ""
                        var checkUser = android.util.Patterns.EMAIL_ADDRESS.matcher(user).matches()

                        var checkAddress = false
                        if (!it.address.isNullOrEmpty()) {
                            checkAddress = true
                        }

                        var checkPhoneNumber = false
                        if (!it.phoneNumber.isNullOrEmpty()) {
                            checkPhoneNumber = true
                        }

                        var checkAddressNo = false
                        if (!it.addressNo.isNullOrEmpty()) {
                            checkAddressNo = true
                        }

                        val checkPostalCode: Boolean = RegExp.POSTAL_CODE_PATTERN.matcher(it.postalCode ?: "").matches()
                        // A type 1 guest fails on any single check, for example a postal code that
                        // does not match RegExp.POSTAL_CODE_PATTERN.
                        if (!(checkUser && checkAddress && checkPhoneNumber && checkAddressNo && checkPostalCode)) return false
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Enables the validation for all guests.
     */
    fun applyGuestValidation() {
        val guests = checkInGuests.value ?: return
        // map returns a new list holding the same guest objects, each flagged in place. Setting it
        // makes observers redraw with validation enabled.
        val validatedGuests = guests.map {
            it.validate = true
            it
        }
        setCheckInGuests(validatedGuests)
    }

    /**
     * Copy the address to the adults.
     */
    fun copyAddress(position: Int) {
        val guests = checkInGuests.value ?: return

        // Copies to every type 1 guest, including the source itself. Email and phone are not
        // copied, and a position outside the list does nothing.
        if (position in guests.indices) {
            val guestModel = guests[position]
            guests.forEach {guest ->
                if (guest.checkInProfile?.type == 1) {
                    guest.address = guestModel.address
                    guest.addressNo = guestModel.addressNo
                    guest.postalCode = guestModel.postalCode
                }
            }
            setCheckInGuests(guests)
        }
    }

    /**
     * Returns null both when no guest list exists and when the index is outside it.
     */
    fun getExistingPassportFrom(index: Int): PassportData? {
        val guests:List<GuestModel>? = checkInGuests.value
        if (guests != null) {
            if (index in 0 until guests.size) {
                return guests[index].passportData
            }
            return null
        }
        return null
    }

    /**
     * The codes are converted on the passed object before any check, so the caller's passport is
     * changed even when it is then rejected.
     */
    fun setCheckInGuestPassport(passport: PassportData) {
        // Change the nationality code to ISO3166 ALPHA-3 code.
        passport.nationality = ISOManager.convertCountryToCode3(passport.nationality)

        // Change the country code to ISO3166 ALPHA-3 code.
        passport.country = ISOManager.convertCountryToCode3(passport.country)

        val guests:List<GuestModel>? = checkInGuests.value

        if (guests != null) {

            if (temporaryGuestIndex in guests.indices) {

                var isAlreadyExist = false
                // A passport number already held by another guest rejects the passport without any
                // signal to the caller. The selected guest's own passport is skipped, so capturing
                // again for that guest is allowed.
                for (i in guests.indices) {
                    val tmpPassport: PassportData? = guests[i].passportData
                    if (tmpPassport != null) {
                        if (tmpPassport.passNo == passport.passNo && temporaryGuestIndex != i) {
                            isAlreadyExist = true
                            break
                        }
                    }
                }

                if (!isAlreadyExist) {
                    guests[temporaryGuestIndex].passportData = passport
                    // The same list is set again so observers are notified of the changed guest.
                    setCheckInGuests(checkInGuests.value!!)
                }
            }
        }

    }

    /**
     * The hotel comes from the stored client, and its isWallet flag goes into the request. Without
     * a check-in status, guests or a hotel, it fails without a request.
     */
    fun setCheckIn(): LiveData<TransactionModel> {
        return liveData(Dispatchers.IO) {

            val client: ClientModel? = clientDao.findOne()
            val hotelCode = client?.hotelCode ?: ""
            val hotelModel = findHotelByCode(hotelCode)
            val checkInStatus: CheckInStatusModel? = this@GlobalViewModel.checkInStatus.value
            val checkInGuests: List<GuestModel>? = this@GlobalViewModel.checkInGuests.value

            // If any required data is missing, then return false.
            if (checkInStatus == null || checkInGuests == null || hotelModel == null) {
                emit(TransactionModel(false))
                return@liveData
            }

            val checkInRequest = SetCheckInRequest.Create(checkInStatus, checkInGuests, hotelModel.isWallet)
            val response = repository.setCheckIn(checkInRequest)
            val walletCodesModel: WalletCodesModel? = response.successModel
            val walletCodes: List<WalletCodeModel>  = walletCodesModel?.walletCodes ?: ArrayList()
            // Wallet codes are replaced even when the request fails, in which case they become an
            // empty list.
            setWalletCodes(walletCodes)
            val isSuccess: Boolean = response.statusCode == 200
            val failureDescrModel = response.failureModel as DescriptionModel?
            emit(TransactionModel(isSuccess, failureDescrModel?.errorDescr))
        }
    }

    /**
     * Each literal key must equal its companion constant, because the public fields read those
     * constants.
     */
    private fun setExtras(extras: List<ExtraModel>) {
        setParcelableValue("extras", extras)
    }

    private fun setEWallet(eWallet: List<EWalletModel>) {
        setParcelableValue("e_wallet", eWallet)
    }

    private fun setReloadAmounts(amounts: List<ReloadAmountModel>) {
        setParcelableValue("reload_amount", amounts)
    }

    private fun setHalfBoard(halfBoard: List<HalfBoardModel>) {
        setParcelableValue("half_board", halfBoard)
    }

    private fun setHalfBoardBalance(halfBoardBalance: String?) {
        setParcelableValue("half_board_balance", halfBoardBalance)
    }

    /**
     * Suspend because the messages count, type 2, is written to the notification record along with
     * the list.
     */
    internal suspend fun setMessages(messages: List<MessageModel>) {
        setParcelableValue("messages", messages)

        updateNotifications(2, messages.size, false)
    }

    internal suspend fun setQuestionnaires(questionnaires: List<QuestionnaireModel>) {
        setParcelableValue("questionnaires", questionnaires)

        updateNotifications(3, questionnaires.size, false)
    }

    internal suspend fun setMMessages(mMessages: List<MMessageModel>) {
        setParcelableValue("m_messages", mMessages)

        updateNotifications(1, mMessages.size, false)
    }

    private fun setCurrentQuestionnaireIntNo(currentQuestionnaireIntNo: Int) {
        setParcelableValue("questionnaire_int_no", currentQuestionnaireIntNo)
    }

    private fun setCurrentQuestionnaireAlreadyAnswered(currentQuestionnaireAlreadyAnswered: Boolean) {
        setParcelableValue("answered_questionnaire", currentQuestionnaireAlreadyAnswered)
    }

    private fun setCurrentSurveyGroups(currentSurveyGroups: List<SurveyGroupModel>) {
        setParcelableValue("survey_groups", currentSurveyGroups)
    }

    private fun setCheckoutStatus(checkoutStatus: CheckoutStatusModel) {
        setParcelableValue("checkout_status", checkoutStatus)
    }

    private fun setCheckInStatus(checkInStatus: CheckInStatusModel?) {
        setParcelableValue("check_in_status", checkInStatus)
    }

    private fun setCheckInGuests(guests: List<GuestModel>) {
        setParcelableValue("check_in_guest", guests)
    }

    private fun setWalletCodes(walletCodes: List<WalletCodeModel>) {
        setParcelableValue("wallet_codes", walletCodes)
    }

    /**
     * Writes immediately on the main thread and otherwise posts to it. After a call from an IO
     * coroutine, reading the field's value may still return the old value.
     */
    private fun <T> setParcelableValue(tag: String, value: T) {
        if (Thread.currentThread() == Looper.getMainLooper().thread)
            savedStateHandle.set(tag, value)
        else
            viewModelScope.launch(Dispatchers.Main) {
                savedStateHandle.set(tag, value)
            }
    }

    /**
     * The seen count becomes the current list size. When the list has no value, nothing is
     * written.
     */
    fun setChatAsSeen() {
        viewModelScope.launch(Dispatchers.IO) {
            updateNotifications(1, (mMessages.value ?: return@launch).size, true)
        }
    }

    fun setMessagesAsSeen() {
        viewModelScope.launch(Dispatchers.IO) {
            updateNotifications(2, (messages.value ?: return@launch).size, true)
        }
    }

    fun setSurveysAsSeen() {
        viewModelScope.launch(Dispatchers.IO) {
            updateNotifications(3, (questionnaires.value ?: return@launch).size, true)
        }
    }

    // counts are read, changed and written back by several coroutines at once: one at a time
    private val notificationLock = Mutex()

    /**
     * Types are 1 chat, 2 messages and 3 surveys; any other type writes the record back unchanged.
     * Example: after 5 messages are fetched and setMessagesAsSeen runs, messagesCount and
     * seenMessagesCount are both 5.
     */
    internal suspend fun updateNotifications(type: Int, count: Int, seen: Boolean) = notificationLock.withLock {

        // A missing record is created here, so the first count written after a logout recreates
        // it.
        val notificationModel = notificationDao.findOne() ?: NotificationModel()

        when (type) {
            1 -> {
                if (seen)
                    notificationModel.seenChatCount = count
                else
                    notificationModel.chatCount = count
            }
            2 -> {
                if (seen)
                    notificationModel.seenMessagesCount = count
                else
                    notificationModel.messagesCount = count
            }
            3 -> {
                if (seen)
                    notificationModel.seenSurveysCount = count
                else
                    notificationModel.surveysCount = count
            }
        }

        notificationDao.replace(notificationModel)
    }

}
