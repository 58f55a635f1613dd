package com.fenrozo.zeushotels.data.viewModels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken
import com.fenrozo.zeushotels.data.models.CheckInProfileModel
import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.data.models.CheckoutStatusModel
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.DescriptionModel
import com.fenrozo.zeushotels.data.models.EWalletModel
import com.fenrozo.zeushotels.data.models.ExtraModel
import com.fenrozo.zeushotels.data.models.GetCheckInRequest
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.data.models.HalfBoardModel
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeushotels.data.models.SetCheckInRequest
import com.fenrozo.zeushotels.data.models.SetCheckoutRequest
import com.fenrozo.zeushotels.data.models.TransactionModel
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeushotels.data.models.WalletCodesModel
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeushotels.other.DateManager
import com.fenrozo.zeushotels.other.ISOManager
import com.fenrozo.zeuskit.database.CouchbaseDao
import com.fenrozo.zeuskit.tools.other.RegExp
import kotlinx.coroutines.Dispatchers

@SuppressLint("StaticFieldLeak")
class GlobalViewModel(application: Application)
    : AndroidViewModel(application) {

    private val repository: Repository
    private val clientDao: CouchbaseDao<ClientModel>

    //region Properties
    private val login: MutableLiveData<LoginModel>

    private val walletCodes: MutableLiveData<List<WalletCodeModel>>

    private val checkInGuests: MutableLiveData<List<GuestModel>>

    private val extras: MutableLiveData<List<ExtraModel>>

    companion object {
        private val availableReloadAmounts: List<ReloadAmountModel> = listOf(
            ReloadAmountModel(0, 5),
            ReloadAmountModel(0, 10),
            ReloadAmountModel(0, 20),
            ReloadAmountModel(0, 50),
            ReloadAmountModel(0, 100))

        fun getAvailableReloadAmounts(): List<ReloadAmountModel> {
            return availableReloadAmounts
        }
    }

    private val checkoutStatus: MutableLiveData<CheckoutStatusModel> = MutableLiveData<CheckoutStatusModel>()

    private val checkInStatus: MutableLiveData<CheckInStatusModel> = MutableLiveData<CheckInStatusModel>()

    private var temporaryGuestIndex: Int = 0

    fun getCheckoutStatus(): MutableLiveData<CheckoutStatusModel> {
        return checkoutStatus
    }
    //endregion

    fun setCheckout(email: String, token: EveryPaySuccessfulToken?): LiveData<TransactionModel> {
        return liveData(Dispatchers.IO) {
            val login: LoginModel? = login.value
            val checkoutStatus: CheckoutStatusModel? = getCheckoutStatus().value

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
    fun eraseCheckInData() {
        setCheckInStatus(null)
        setCheckInGuests(ArrayList())
        setWalletCodes(ArrayList())
    }

    fun getCheckInStatus(surname: String, refNumber: String): LiveData<TransactionModel> {
        return liveData(Dispatchers.IO) {

            val getCheckInRequest = GetCheckInRequest(surname, refNumber)
            val response = repository.getCheckInStatus(getCheckInRequest)

            val isSuccess = response.statusCode == 200
            if (isSuccess) {
                val model: CheckInStatusModel? = response.successModel
                setCheckInStatus(model)

                val profileModels: MutableList<CheckInProfileModel>? = model?.profiles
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

    fun setCheckInGuestPassport(passport: PassportData) {
        // Change the dob format.
        passport.dob = DateManager.convertDate(passport.dob, "dd/MM/yyyy", "dd/MM/yy")

        // Change the nationality code to ISO3166 ALPHA-3 code.
        passport.nationality = ISOManager.convertCountryToCode3(passport.nationality)

        // Change the country code to ISO3166 ALPHA-3 code.
        passport.country = ISOManager.convertCountryToCode3(passport.country)

        val guests:List<GuestModel>? = checkInGuests.value

        if (guests != null) {

            if (temporaryGuestIndex in guests.indices) {

                var isAlreadyExist = false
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
                    setCheckInGuests(checkInGuests.value!!)
                }
            }
        }

    }

    fun setCheckIn(): LiveData<TransactionModel> {
        return liveData(Dispatchers.IO) {

            val client: ClientModel? = clientDao.findOne()
            val hotelCode = client?.hotelCode ?: ""
            val hotelModel = findHotelByCode(hotelCode)
            val checkInStatus: CheckInStatusModel? = getCheckInStatus().value
            val checkInGuests: List<GuestModel>? = getCheckInGuests().value

            // If any required data is missing, then return false.
            if (checkInStatus == null || checkInGuests == null || hotelModel == null) {
                emit(TransactionModel(false))
                return@liveData
            }

            val checkInRequest = SetCheckInRequest.Create(checkInStatus, checkInGuests, hotelModel.isWallet)
            val response = repository.setCheckIn(checkInRequest)
            val walletCodesModel: WalletCodesModel? = response.successModel
            val walletCodes: MutableList<WalletCodeModel>  = walletCodesModel?.walletCodes ?: ArrayList()
            setWalletCodes(walletCodes)
            val isSuccess: Boolean = response.statusCode == 200
            val failureDescrModel = response.failureModel as DescriptionModel?
            emit(TransactionModel(isSuccess, failureDescrModel?.errorDescr))
        }
    }

    private fun setExtras(extras: MutableList<ExtraModel>) {
        setParcelableValue("extras", extras)
    }

    private fun setEWallet(eWallet: MutableList<EWalletModel>) {
        setParcelableValue("e_wallet", eWallet)
    }

    private fun setReloadAmounts(amounts: MutableList<ReloadAmountModel>) {
        setParcelableValue("reload_amount", amounts)
    }

    private fun setHalfBoard(halfBoard: MutableList<HalfBoardModel>) {
        setParcelableValue("half_board", halfBoard)
    }

    private fun setHalfBoardBalance(halfBoardBalance: String) {
        setParcelableValue("half_board_balance", halfBoardBalance)
    }
}
