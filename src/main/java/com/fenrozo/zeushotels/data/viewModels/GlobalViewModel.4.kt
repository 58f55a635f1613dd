package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.fenrozo.zeushotels.data.models.DescriptionModel
import com.fenrozo.zeushotels.data.models.EWallet
import com.fenrozo.zeushotels.data.models.Extras
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeushotels.data.models.Messages
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeushotels.data.models.QuestionnairesModel
import com.fenrozo.zeushotels.data.models.SaveSurveyRequest
import com.fenrozo.zeushotels.data.models.SaveSurveyResponse
import com.fenrozo.zeushotels.data.models.SurveyAnswerModel
import com.fenrozo.zeushotels.data.models.SurveyAnswersModel
import com.fenrozo.zeushotels.data.models.SurveyGroupModel
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.data.models.TransactionModel
import com.fenrozo.zeushotels.io.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: Repository
    private val login = MutableLiveData<LoginModel>()
    private val halfBoardBalance = MutableLiveData<String>()
    val messages = MutableLiveData<List<MessageModel>>()
    val currentSurveyGroups = MutableLiveData<List<SurveyGroupModel>>()

    fun fetchExtras(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let { it ->
                val result = repository.getExtras(it)
                setExtras((result.successModel as? Extras)?.extras ?: ArrayList())
            }
        }
    }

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

    fun setCurrentQuestionnaire(model: QuestionnaireModel) {
        try {
            setCurrentQuestionnaireIntNo(model.aIntno?.toInt() ?: -1)
        } catch (e: NumberFormatException) {
            setCurrentQuestionnaireIntNo(-1)
            e.printStackTrace()
        }

        val isAnswered = model.isAnswered == "T"
        setCurrentQuestionnaireAlreadyAnswered(isAnswered)

        // Questions are collected into groups by their group name
        val list = ArrayList<SurveyGroupModel>()
        (model.questions ?: ArrayList()).forEach {
            val groupName = it.group ?: ""
            var existing = false
            list.forEach { sg ->
                if (sg.name == groupName) {
                    existing = true
                    sg.surveys = sg.surveys.toMutableList().apply {
                        add(SurveyModel.Create(it, isAnswered))
                    }
                    return@forEach
                }
            }

            if (!existing) {
                val newGroup = SurveyGroupModel(groupName, it.gOrder ?: 0)
                newGroup.surveys = listOf(SurveyModel.Create(it, isAnswered))
                list.add(newGroup)
            }
        }

        try {
            list.sort()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        setCurrentSurveyGroups(list)
    }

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
        val success = successModel?.isSuccessful ?: false
        if (success) {
            fetchSurveys()
        }
        val model = result.failureModel as? DescriptionModel
        val transactionModel = TransactionModel(success, model?.errorDescr)

        emit(transactionModel)
    }
}
