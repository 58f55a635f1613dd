/*
 * Holds a checkout result's status, error text and amounts; every field defaults to null, so
 * missing values decode without failing.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The two annotations let one instance be decoded with kotlinx.serialization and passed in an
 * Android Parcel.
 */
@Serializable
@Parcelize
data class CheckoutStatusModel (
    val status: Int? = null,
    val error: String? = null,
    val eWallet: Float? = null,
    val balance : Float? = null,
    val roomRate : Float? = null,
    val roomExtras : Float? = null,
    val localTax : Float? = null
): Parcelable
