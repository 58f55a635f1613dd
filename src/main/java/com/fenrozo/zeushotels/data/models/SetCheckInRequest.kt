/*
 * Builds the check-in request body from a stay's status record and its guest list. Create copies
 * the booking fields from CheckInStatusModel unchanged and turns each guest into a
 * SetCheckInProfileModel, reformatting the birth date and country codes on a copy of the passport
 * data.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeushotels.other.DateManager
import com.fenrozo.zeushotels.other.ISOManager

data class SetCheckInRequest(
    private val status: Int,
    private val year: Int,
    private val intno: Int,
    private val lineno: Int,
    private val arrDate: String,
    private val depDate: String,
    private val roomType: String,
    private val roomNo: String,
    private val basis: String,
    private val hotelCode: String,
    private val company: String,
    private val season: String,
    private val isWallet: Boolean,
    private val profiles: List<SetCheckInProfileModel>
) {
    companion object {
        /**
         * Every guest must have a check-in profile and passport data, or the !! throws; an empty
         * guest list gives a request with no profiles.
         */
        fun Create(status: CheckInStatusModel, guests: List<GuestModel>, isWallet: Boolean): SetCheckInRequest {
            val profiles = ArrayList<SetCheckInProfileModel>()
            guests.forEach {
                val baseProfile = it.checkInProfile!!
                val passport = it.passportData!!.copy()
                // The date moves from a two-digit year with slashes to a four-digit year with
                // dots, so the century is decided inside DateManager.
                passport.dob = DateManager.convertDate(passport.dob, "dd/MM/yy", "dd.MM.yyyy")
                // Converts three-letter ISO country codes to two-letter ones, for example GRC to
                // GR.
                passport.nationality = ISOManager.convertCode3ToCode2(passport.nationality)
                passport.country = ISOManager.convertCode3ToCode2(passport.country)
                // Only the email is trimmed; the other contact fields pass through as given, and
                // profiles keep the guests' order.
                profiles.add(SetCheckInProfileModel.Create(
                    passport,
                    baseProfile.sec,
                    baseProfile.profCode,
                    it.email?.trim(),
                    it.phoneNumber,
                    it.address,
                    it.addressNo,
                    it.postalCode
                ))
            }
            return SetCheckInRequest(
                status.status,
                status.year,
                status.intno,
                status.lineno,
                status.arrDate,
                status.depDate,
                status.roomType,
                status.roomNo,
                status.basis,
                status.hotelCode,
                status.company,
                status.season,
                isWallet,
                profiles
            )
        }
    }
}
