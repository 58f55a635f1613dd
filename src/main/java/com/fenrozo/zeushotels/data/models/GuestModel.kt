/*
 * Holds one guest's check-in details as a Parcelable; profile and index stay fixed while passport,
 * contact and validate fields are set later.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuestModel(
    val checkInProfile: CheckInProfileModel?,
    var passportData: PassportData? = null,
    var email: String? = null,
    var address: String? = null,
    var phoneNumber: String? = null,
    var addressNo: String? = null,
    var postalCode: String? = null,
    var validate: Boolean,
    val index: Int
) : Parcelable {
    /**
     * Starts a guest with validate false and every other field null.
     */
    constructor(checkInProfile: CheckInProfileModel, index: Int) : this(
        checkInProfile,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        index
    )
}
