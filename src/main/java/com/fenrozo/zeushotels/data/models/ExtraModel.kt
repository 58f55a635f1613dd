/*
 * Serializable, parcelable extra charge that exposes its timestamp, description and price through
 * the ChargeModel accessors, so it can be shown alongside other charge types.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ExtraModel(
    val timeStamp: String? = null,
    val price: Float? = null,
    val itemDescr: String? = null
):ChargeModel<ExtraModel>,Parcelable{

    override val chargeDate: String? get() = timeStamp

    override val chargeDescription: String? get() = itemDescr

    /**
     * A null price stays null rather than becoming text, while 12.5f becomes "12.5".
     */
    override val chargeAmount: String? get() = price?.toString()

    /**
     * Both identity and content checks use full data-class equality, so any field change counts as
     * a different item.
     */
    override fun areItemsTheSame(model: ExtraModel): Boolean {
        return this == model
    }

    override fun areContentsTheSame(model: ExtraModel): Boolean {
        return this == model
    }

}
