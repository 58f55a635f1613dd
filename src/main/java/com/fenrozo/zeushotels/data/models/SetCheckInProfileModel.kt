/*
 * Holds one guest's check-in profile as immutable, private, non-null text fields plus the numeric
 * sec value. The companion factory builds it by copying identity details from a PassportData and
 * merging in contact details that may be missing.
 */
package com.fenrozo.zeushotels.data.models

/**
 * Check-in profile data.
 */
data class SetCheckInProfileModel(
    private val sec: Int,
    private val profCode: String,
    private val name: String,
    private val surname: String,
    private val passNo: String,
    private val country: String,
    private val nationality: String,
    private val dob: String,
    private val sex: String,
    private val email: String,
    private val phone: String,
    private val address: String,
    private val addressNo: String,
    private val postalCode: String
) {
    /**
     * Create takes the identity fields from the passport as they are, while email, phone, address,
     * addressNo and postalCode may be null.
     */
    companion object {
        /**
         * Creates a SetCheckInProfileModel from passport data.
         */
        fun Create(
            passport: PassportData,
            sec: Int,
            profCode: String,
            email: String?,
            phone: String?,
            address: String?,
            addressNo: String?,
            postalCode: String?
        ): SetCheckInProfileModel {
            // A passport sex of -1 becomes an empty string and any other value becomes its decimal
            // text, so 2 becomes "2". Null contact values become empty strings, so no field is
            // ever null.
            return SetCheckInProfileModel(
                sec = sec,
                profCode = profCode,
                name = passport.names,
                surname = passport.surnames,
                passNo = passport.passNo,
                country = passport.country,
                nationality = passport.nationality,
                dob = passport.dob,
                sex = if (passport.sex != -1) passport.sex.toString() else "",
                email = email ?: "",
                phone = phone ?: "",
                address = address ?: "",
                addressNo = addressNo ?: "",
                postalCode = postalCode ?: ""
            )
        }
    }
}
