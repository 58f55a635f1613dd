package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.data.models.MMessageStatusRequest
import com.fenrozo.zeushotels.data.models.MMessagesRequest
import com.fenrozo.zeushotels.data.models.SetMMessageRequest
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeushotels.other.DateManager
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class GlobalViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: Repository

    private val clientDao: CouchbaseDao<ClientModel>


    private val login = MutableLiveData<LoginModel?>()


    private val mMessages = MutableLiveData<List<MMessageModel>>()


    fun getMMessageStatus(): LiveData<Int> {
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
                if (msgSync == 1) {
                    clientDao.findOne()?.let {
                        it.chatEnabled = true
                        clientDao.replace(it)
                    }
                }
                emit(msgSync)
                return@liveData
            }
            emit(-1)
        }
    }


    fun fetchChat(login: LoginModel? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            (login ?: this@GlobalViewModel.login.value)?.let { wLogin ->
                val client = clientDao.findOne()
                client?.hotelCode?.let { hotelCode ->
                    findHotelByCode(hotelCode)?.let { hotel ->
                        hotel.company?.let { company ->
                            val mMessagesRequest = MMessagesRequest(wLogin.walletCode, hotelCode, company)
                            val resultWrapper = repository.getMMessages(mMessagesRequest)
                            if (resultWrapper.statusCode == 204) {
                                setMMessages(ArrayList())
                                return@launch
                            }
                            val value = resultWrapper.successModel
                            if (value != null) {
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

    fun resendMMessage(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getMMessages().value?.let { value ->
                val mMessage = value.toMutableList()
                if (position >= 0 && position < mMessage.size) {
                    val message = mMessage[position]
                    mMessage.remove(message)
                    setMMessages(mMessage)
                    sendMMessage(message.mText)
                }
            }
        }
    }


    private suspend fun addMMessage(mMessage: MMessageModel) {
        val list = (this.mMessages.value ?: ArrayList()).toMutableList()
        if (!list.contains(mMessage)) {
            list.add(mMessage)
            setMMessages(list)
        }
    }

    // Unsent messages get negative ids, one below the lowest one in use
    private fun getGeneratedId(): Int {
        var id = 0
        mMessages.value?.forEach {
            if (it.mType == 3 && it.intno < id) {
                id = it.intno
            }
        }
        return id - 1
    }

    private fun getUser(): String? {
        var user: String? = null
        mMessages.value?.forEach {
            if (!it.user.isNullOrEmpty()) {
                user = it.user
            }
        }
        return user
    }
}
