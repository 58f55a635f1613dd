/*
 * Holds a guest's login data (reservation keys, stay dates, room, wallet and hotel codes) that can
 * be parcelled between Android components and encoded with kotlinx.serialization.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every constructor property must stay both parcelable and serializable.
 */
@Parcelize
@Serializable
data class LoginModel(
    val year: Int,
    val intno: Int,
    val lineno: Int,
    val refNumber: String,
    var arrDate: String,
    var depDate: String,
    val roomType: String,
    val roomNo: String? = null,
    val leadName: String,
    val basis: String,
    val isWallet: Boolean,
    val wYear: Int? = null,
    val wIntno: Int? = null,
    val walletCode: String,
    val hotelCode: String,
    val company: String,
    val season: String,
    val custcode: String,
    val mealCode: String,
): Parcelable {

    /**
     * Copies all fields in order, so date edits on the copy leave the original unchanged; a new
     * field must be added here too.
     */
    fun getClone() = LoginModel(year, intno, lineno, refNumber, arrDate, depDate, roomType, roomNo, leadName, basis, isWallet, wYear, wIntno, walletCode, hotelCode, company, season, custcode, mealCode)

    // A login without a reservation line (all keys zero) is not a guest
    val isNotGuest: Boolean
        get() = year == 0 && intno == 0 && lineno == 0
}
