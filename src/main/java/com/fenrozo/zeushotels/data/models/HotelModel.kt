/*
 * Holds one hotel's identity, the host and credential fields it overrides from ServerModel or
 * DescriptionModel, and its page, menu and service lists, and offers hotelName as its text.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.autocomplete.DescriptionModel
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing when decoding, but every other property must be present.
 */
@Serializable
data class HotelModel (
    val hotelCode: String,
    val company: String,
    val hotelName: String,
    val phoneNumber: String? = null,
    override val distributionHost: String,
    override val developmentHost: String,
    override val userAuth: String,
    override val passAuth: String,
    val isWallet: Boolean = false,
    val dashboardIcon: String,
    val pages: List<HotelPageModel>,
    val menu: List<HotelMenuModel>,
    val services: List<HotelServiceModel>,
    val issueUrl: String? = null,
    val hotelInfoUrl: String? = null,
    val excursionsUrl: String? = null
) : ServerModel, DescriptionModel {
    override val text: String
        get() = hotelName
}
