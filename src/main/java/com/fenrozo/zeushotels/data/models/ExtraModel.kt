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

    override fun getChargeDate(): String? = timeStamp

    override fun getChargeDescription(): String? = itemDescr

    override fun getChargeAmount(): String? = price?.toString()

    override fun areItemsTheSame(model: ExtraModel): Boolean {
        return this == model
    }

    override fun areContentsTheSame(model: ExtraModel): Boolean {
        return this == model
    }

}
