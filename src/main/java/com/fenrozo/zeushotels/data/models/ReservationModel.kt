/*
 * Serializable reservation entry whose description also serves as the DescriptionModel text,
 * paired with its link.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.autocomplete.DescriptionModel
import kotlinx.serialization.Serializable

@Serializable
data class ReservationModel(
    val description: String,
    val link: String
) : DescriptionModel {
    override val text: String
        get() = description
}
