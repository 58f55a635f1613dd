/*
 * Holds one e-wallet transaction that can be passed as a Parcelable or serialized, and presents it
 * through ChargeModel's date, description and amount.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class EWalletModel(
    val transDate: String? = null,
    val descr: String? = null,
    val itemDescr: String? = null,
    val amount: Float? = null,
) : ChargeModel<EWalletModel>, Parcelable {

    override val chargeDate: String?
        get() = transDate

    override val chargeDescription: String?
        get() = descr

    /**
     * A null amount gives an empty string, not "null"; 12.5f gives "12.5".
     */
    override val chargeAmount: String
        get() = amount?.toString().orEmpty()

    /**
     * Uses whole data-class equality, so two entries differing in any field count as different
     * items.
     */
    override fun areItemsTheSame(model: EWalletModel): Boolean {
        return this == model
    }

    override fun areContentsTheSame(model: EWalletModel): Boolean {
        return this == model
    }
}
