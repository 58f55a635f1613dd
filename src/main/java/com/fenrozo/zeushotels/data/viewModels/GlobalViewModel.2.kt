package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.ConfigModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.FoodBeveragesModel
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.data.models.HotelModel
import com.fenrozo.zeushotels.data.models.HotelServiceModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeuskit.database.CouchbaseDao
import com.fenrozo.zeuskit.tools.other.JsonFileConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GlobalViewModel(application: Application) : AndroidViewModel(application) {

    val clientDao: CouchbaseDao<ClientModel> = AppDatabase.getAppDatabase(getApplication())
        ?.databaseDao(ClientModel::class.java)
        ?.second!!

    val departmentMenuDao: CouchbaseDao<DepartmentMenuModel> = AppDatabase.getAppDatabase(getApplication())
        ?.databaseDao(DepartmentMenuModel::class.java)
        ?.second!!

    val departmentDao: CouchbaseDao<DepartmentModel> = AppDatabase.getAppDatabase(getApplication())
        ?.databaseDao(DepartmentModel::class.java)
        ?.second!!

    val extrasTotal: LiveData<Float> = MutableLiveData(0F)

    val notificationDao: CouchbaseDao<NotificationModel> = AppDatabase.getAppDatabase(getApplication())
        ?.databaseDao(NotificationModel::class.java)
        ?.second!!

    companion object {
        val availableReloadAmounts: List<ReloadAmountModel> = listOf(
            ReloadAmountModel(5F),
            ReloadAmountModel(10F),
            ReloadAmountModel(15F),
            ReloadAmountModel(25F),
            ReloadAmountModel(50F),
            ReloadAmountModel(75F),
            ReloadAmountModel(100F),
            ReloadAmountModel(125F),
            ReloadAmountModel(150F),
            ReloadAmountModel(200F),
            ReloadAmountModel(250F),
            ReloadAmountModel(300F),
        )
    }

    private val eWalletTotal: LiveData<Float> = MutableLiveData(0F)
    private val halfBoardBalance = MutableLiveData<String>()

    fun isClientLoggedIn() = liveData(Dispatchers.IO) {
        val client = clientDao.findOne()

        if (client == null || client.password == null || client.hotelCode == null)
            emit(false)
        else
            emit(true)
    }

    internal suspend fun configuration() = JsonFileConverter().convert(
        getApplication(),
        R.raw.config_file,
        ConfigModel.serializer()
    )

    fun reservations() = liveData(Dispatchers.IO) {
        val config = configuration()
        emit(config?.reservations ?: arrayListOf())
    }

    fun hotels() = liveData(Dispatchers.IO) {
        val config = configuration()
        emit(config?.hotels ?: arrayListOf())
    }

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

    fun liveSavedHotel(): Flow<HotelModel?> =
        clientDao.observeAll().map { savedHotel() }.flowOn(Dispatchers.IO)

    fun liveSavedHotelName(): LiveData<String?> = liveSavedHotel().map { it?.name }.asLiveData()

    fun liveSavedHotelIsWallet(): LiveData<Boolean?> =
        liveSavedHotel().map { it?.isWallet }.asLiveData()

    fun liveSavedHotelInfoUrl(): LiveData<String?> =
        liveSavedHotel().map { it?.infoUrl }.asLiveData()

    fun liveSavedHotelIssuesUrl(): LiveData<String?> =
        liveSavedHotel().map { it?.issuesUrl }.asLiveData()

    fun liveSavedHotelExcursionsUrl(): LiveData<String?> =
        liveSavedHotel().map { it?.excursionsUrl }.asLiveData()

    fun liveSavedHotelServices(): LiveData<List<HotelServiceModel>?> =
        liveSavedHotel().map { it?.services }.asLiveData()

    internal suspend fun findHotelByCode(hotelCode: String): HotelModel? {
        val hotels = configuration()?.hotels ?: listOf()
        return hotels.firstOrNull { it.hotelCode == hotelCode }
    }

    // Clients that are not hotel guests only get the menus accepted for them
    internal suspend fun extractHotelMenu(client: ClientModel): List<HotelMenuModel> {
        val isAgency = client.isNotGuest ?: false
        val clientHotelCode = client.hotelCode ?: ""
        val clientHotel = findHotelByCode(clientHotelCode)
        val hotelMenu = clientHotel?.menu ?: arrayListOf()

        return if (isAgency) hotelMenu.filter {
            HotelMenuModel.notGuestAcceptedMenus.contains(it.destination)
        } else hotelMenu
    }

    private fun liveHotelMenu(): Flow<List<HotelMenuModel>> =
        clientDao.observeAll().map { clients ->
            clients.firstOrNull()?.let { extractHotelMenu(it) } ?: arrayListOf()
        }.flowOn(Dispatchers.Default)

    fun liveDashboardMenu(): LiveData<List<HotelMenuModel>> = combine(
        extrasTotal.asFlow(),
        eWalletTotal.asFlow(),
        halfBoardBalance.asFlow(),
        notificationDao.observeAll(),
        liveHotelMenu(),
    ) { extras, eWallet, halfBoard, notifications, menu ->
        liveDashboardMenuCombine(extras, eWallet, halfBoard, notifications, menu)
    }.flowOn(Dispatchers.IO).asLiveData()

    fun liveFoodBeverages(): LiveData<List<FoodBeveragesModel>> = departmentDao.observeAll()
        .map { it.liveFoodBeveragesMap(this) }
        .flowOn(Dispatchers.IO).asLiveData()

    fun liveFoodBeveragesHeadlines() =
        liveFoodBeverages().map { it?.liveFoodBeveragesHeadlinesMap() }

    fun liveDisplayingDepartmentMenu() =
        departmentMenuDao.observeAll().asLiveData()

    fun liveDisplayingDepartmentMenuHeadlines() =
        liveDisplayingDepartmentMenu().map { it?.liveDisplayingDepartmentMenuHeadlinesMap() }

}
