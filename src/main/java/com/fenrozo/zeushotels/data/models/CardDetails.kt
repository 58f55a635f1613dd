/*
 * Parcelable holder for a payment card's fields, all kept as mutable strings.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDetails(
    var holderName: String,
    var cardNumber: String,
    var expMonth: String,
    var expYear: String,
    var cvv: String,
) : Parcelable
