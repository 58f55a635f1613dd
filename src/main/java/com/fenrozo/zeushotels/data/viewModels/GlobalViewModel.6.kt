package com.fenrozo.zeushotels.data.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.fenrozo.everypaysdk.everyPay.EveryPayFormData
import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.data.models.DepartmentMenuRequest
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.DepartmentsRequest
import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeushotels.data.models.SetEWalletRequest
import com.fenrozo.zeushotels.data.models.TransactionModel
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers

class GlobalViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val availableReloadAmounts: List<ReloadAmountModel> =
            listOf(
                ReloadAmountModel(0, 5F), ReloadAmountModel(1, 10F), ReloadAmountModel(2, 20F),
                ReloadAmountModel(3, 50F), ReloadAmountModel(4, 100F), ReloadAmountModel(5, 200F)
            )
    }

    private val repository: Repository = Repository(application)
    private val departmentDao: CouchbaseDao<DepartmentModel> = CouchbaseDao(application, CouchbaseTableName.DEPARTMENTS)
    private val departmentMenuDao: CouchbaseDao<DepartmentMenuModel> = CouchbaseDao(application, CouchbaseTableName.DEPARTMENT_MENU)
    val login = MutableLiveData<LoginModel>()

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

    fun setSelectedReloadAmount(amount: ReloadAmountModel?) {
        reloadAmounts.value?.let {
            it.forEach {
                it.selected = amount != null && it.amount == amount.amount
            }

            setReloadAmounts(it)
        }
    }

    val reloadAmounts = MutableLiveData<List<ReloadAmountModel>>()

    private fun formattedAmount(amount: Float) = try {
        String.format("%.2f", amount)
    } catch(error: Exception) {
        amount.toString()
    }

    fun generateFormData(amount: Float) = run {
        EveryPayFormData(amount = (amount * 100).toInt())
    }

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

            val description = response.successModel?.errorDescr
                ?: response.failureModel?.errorDescr
            emit(TransactionModel(success, description))
        }
    }

    fun getCheckoutStatus() = run {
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

}
