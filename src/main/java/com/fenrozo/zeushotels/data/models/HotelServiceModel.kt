/*
 * Describes one hotel service, serializable with all fields optional, and diffable as a list item.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@Serializable
data class HotelServiceModel(
    val title: String? = null,
    val body: String? = null,
    val notes: String? = null,
    val link: HotelLinkModel? = null,
) : ListAdapterItem<HotelServiceModel> {
    /**
     * Identity uses full data-class equality, so editing any field yields a different item.
     */
    override fun areItemsTheSame(model: HotelServiceModel): Boolean {
        return this == model
    }

    override fun areContentsTheSame(model: HotelServiceModel): Boolean {
        return this == model
    }
}
