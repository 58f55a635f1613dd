/*
 * Serializable bundle of hotel and reservation lists, decoded together as one unit.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ConfigModel(
    val hotels: List<HotelModel>,
    val reservations: List<ReservationModel>
)
