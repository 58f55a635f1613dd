/*
 * Carries a hotel page's optional title, image, header and two body texts.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

/**
 * Null defaults make every key optional when decoding.
 */
@Serializable
data class HotelPageModel(
    val title: String? = null,
    val image: String? = null,
    val header: String? = null,
    val firstBody: String? = null,
    val secondBody: String? = null
)
