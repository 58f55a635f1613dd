package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.data.models.CheckoutStatusModel
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeushotels.data.models.SurveyGroupModel
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared view model: the notification counters, the seen-state setters and the
// saved-state helpers.
class GlobalViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val notificationDao: CouchbaseDao<NotificationModel> = NotificationDao { getApplication() }
    val messages: MutableLiveData<List<MessageModel>> =
        savedStateHandle.getLiveData("messages", listOf())
    val mMessages: MutableLiveData<List<MMessageModel>> =
        savedStateHandle.getLiveData("m_messages", listOf())
    val questionnaires: MutableLiveData<List<QuestionnaireModel>> =
        savedStateHandle.getLiveData("questionnaires")
    private val currentSurveyGroups: MutableLiveData<List<SurveyGroupModel>> =
        savedStateHandle.getLiveData("survey_groups")
    private val walletCodes: MutableLiveData<List<WalletCodeModel>> =
        savedStateHandle.getLiveData("wallet_codes")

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

    private fun setCheckInStatus(checkInStatus: CheckInStatusModel) {
        setParcelableValue("check_in_status", checkInStatus)
    }

    private fun setCheckInGuests(guests: List<GuestModel>) {
        setParcelableValue("check_in_guest", guests)
    }

    private fun setWalletCodes(walletCodes: List<WalletCodeModel>) {
        setParcelableValue("wallet_codes", walletCodes)
    }

    private fun <T> setParcelableValue(tag: String, value: T) {
        if (Thread.currentThread() == Looper.getMainLooper().thread)
            savedStateHandle.set(tag, value)
        else
            viewModelScope.launch(Dispatchers.Main) {
                savedStateHandle.set(tag, value)
            }
    }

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

    internal suspend fun updateNotifications(type: Int, count: Int, seen: Boolean) {

        val notificationModel = notificationDao.findOne() ?: NotificationModel()

        when (type) {
            1 -> {
                if (seen)
                    notificationModel.setSeenChatCount(count)
                else
                    notificationModel.setChatCount(count)
            }
            2 -> {
                if (seen)
                    notificationModel.setSeenMessagesCount(count)
                else
                    notificationModel.setMessagesCount(count)
            }
            3 -> {
                if (seen)
                    notificationModel.setSeenSurveysCount(count)
                else
                    notificationModel.setSurveysCount(count)
            }
        }

        notificationDao.replace(notificationModel)
    }

    companion object {

        val availableReloadAmounts = ReloadAmountModel.Create(intArrayOf(20, 40, 60, 80, 100))
    }
}
