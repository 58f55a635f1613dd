package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.HotelModel
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.LoginRequest
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.StatusMessageModel
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeuskit.ZeusLab
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalViewModel(application: Application) : AndroidViewModel(application) {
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
        val hotel : HotelModel? = savedHotel()
        if (hotel == null) {
            emit(StatusMessageModel(2))
            return@liveData
        }
        if (applyServer) {
            repository.setServer(hotel)
        }
        val client = clientDao.findOne()
        val pWoord = password ?: client?.password ?: return@liveData
        val token = client?.token
        val request = LoginRequest(pWoord, token, hotel.hotelCode, hotel.company)
        val response = repository.login(request)

        // Login
        response.successModel?.let { login ->
            setParcelableValue("login", login)
            // Save password and token
            password?.let {
                clientDao.replace(
                    ClientModel(
                        password = it,
                        token = token,
                        hotelCode = client?.hotelCode,
                        chatEnabled = client?.chatEnabled ?: false,
                        isMember = login.isNotGuest,
                    )
                )
            }
            // Data
            fetchGuestData(login)
        }

        // 1 = success, 3 = new version required (HTTP 301), 2 = failure
        val status = when {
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
            val pWoord = client.password ?: return@launch
            val token = client.token
            val request = LoginRequest(pWoord, token, hotelCode, hotelModel.company)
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
        setMMessages(arrayListOf())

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

    /* Repository */

    private val repository = Repository.getInstance(application)
    private val clientDao: CouchbaseDao<ClientModel> = ZeusLab.couchbaseDao<ClientModel>()
    private val departmentDao: CouchbaseDao<DepartmentModel> = ZeusLab.couchbaseDao<DepartmentModel>()
    private val departmentMenuDao: CouchbaseDao<DepartmentMenuModel> = ZeusLab.couchbaseDao<DepartmentMenuModel>()
    private val notificationDao: CouchbaseDao<NotificationModel> = ZeusLab.couchbaseDao<NotificationModel>()

    /* Values */

    private val login: MutableLiveData<LoginModel?> = MutableLiveData()

    /* Guest Data */

    internal suspend fun fetchGuestData(login: LoginModel) {
        fetchExtras(login)
        fetchEWallet(login)
        fetchMessages(login)
        fetchSurveys(login)
        fetchChat(login)
        fetchDepartments(login)
    }
}
