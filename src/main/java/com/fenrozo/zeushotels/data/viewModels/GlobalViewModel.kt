package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.data.models.CheckoutStatusModel
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.EWalletModel
import com.fenrozo.zeushotels.data.models.ExtraModel
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.data.models.HalfBoardModel
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeushotels.data.models.SurveyGroupModel
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GlobalViewModel(application: Application, private val savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    private val TAG = this::class.java.simpleName
    private val repository = Repository.getInstance(application)!!
    private val database =
        DatabaseProvider.getInstance(application)!!.getDatabase()
    private val clientDao =
        CouchbaseDao(database, ClientModel::class.java)

    private val login: MutableLiveData<LoginModel> =
        savedStateHandle.getLiveData(LOGIN)
    val formattedLogin: LiveData<LoginModel> = Transformations.map(login) { login -> login }
    val roomNumber: LiveData<String> = Transformations.map(login) { login -> login?.roomNo }

    val extras: MutableLiveData<List<ExtraModel>> = savedStateHandle.getLiveData(EXTRAS)
    val extrasTotal: LiveData<Float> = Transformations.map(extras) { extras ->
        var total = 0f
        extras?.forEach { extra -> total += extra.amount }
        total
    }
    val eWallets: MutableLiveData<List<EWalletModel>> = savedStateHandle.getLiveData(E_WALLET)
    private val eWalletTotal: LiveData<Float> = Transformations.map(eWallets) { eWallets ->
        var total = 0f
        eWallets?.forEach { eWallet -> total += eWallet.amount }
        total
    }
    val halfBoards: MutableLiveData<List<HalfBoardModel>> = savedStateHandle.getLiveData(HALF_BOARD)
    private val halfBoardBalance: MutableLiveData<String> =
        savedStateHandle.getLiveData(HALF_BOARD_BALANCE)
    val messages: MutableLiveData<List<MessageModel>> = savedStateHandle.getLiveData(MESSAGES)
    val mMessages: MutableLiveData<List<MMessageModel>> = savedStateHandle.getLiveData(M_MESSAGES)
    val questionnaires: MutableLiveData<List<QuestionnaireModel>> =
        savedStateHandle.getLiveData(QUESTIONNAIRES)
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
    val temporaryPassport: MutableLiveData<PassportData> = MutableLiveData()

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
        const val CHECK_IN_GUESTS = "check_in_guest"
        const val WALLET_CODES = "wallet_codes"
        const val RELOAD_AMOUNTS = "reload_amount"

        val availableReloadAmounts = ReloadAmountModel.Create(
            intArrayOf(20, 40, 60, 80, 100)
        )

    }

    var hfCurrentPage: Int = 0

    init {

        // Point the repository at the server of the previously saved hotel
        viewModelScope.launch(Dispatchers.IO) {
            val hotel = savedHotel()
            if (hotel != null) {
                repository.setServer(hotel)
            }
        }
        if (savedStateHandle.get<List<ReloadAmountModel>>(RELOAD_AMOUNTS) == null)
            setReloadAmounts(availableReloadAmounts)
    }

    fun onNotificationUpdate(notification: NotificationModel) {
        notification.apply {
            if (refreshChat) fetchChat()

            if (refreshMessages) fetchMessages()

            if (refreshSurveys) fetchSurveys()

            if (refreshChat || refreshMessages || refreshSurveys) {
                notification.refresh = false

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

    fun liveNotification() = notificationDao.observeAll()
        .map { notifications -> notifications.firstOrNull() }.asLiveData()

    private val departmentDao = CouchbaseDao(
        database,
        DepartmentModel::class.java
    )

    private val departmentMenuDao = CouchbaseDao(
        database,
        DepartmentMenuModel::class.java
    )

    fun liveClient() = clientDao.observeAll()
        .map { clients -> clients.firstOrNull() }.asLiveData()

}
