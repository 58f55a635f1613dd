/*
 * Serializable wrapper around one required error description; decoding input that lacks errorDescr
 * fails because it has no default.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class DescriptionModel(
    val errorDescr: String
)
