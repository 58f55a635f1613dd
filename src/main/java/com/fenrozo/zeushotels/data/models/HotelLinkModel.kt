/*
 * Serializable link pair; text and url each default to null.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HotelLinkModel(val text: String? = null, val url: String? = null)
