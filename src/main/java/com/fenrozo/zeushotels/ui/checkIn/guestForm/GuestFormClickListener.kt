/*
 * Reports a guest's verified passport data back from the form dialog.
 */
package com.fenrozo.zeushotels.ui.checkIn.guestForm

import com.fenrozo.zeushotels.data.models.PassportData

interface GuestFormClickListener {
    fun onNewPassport(passport: PassportData)
}
