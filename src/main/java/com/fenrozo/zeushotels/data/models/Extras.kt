/*
 * Serializable wrapper whose only field is the list of extra charges.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Extras(
    val extras:List<ExtraModel>
)
