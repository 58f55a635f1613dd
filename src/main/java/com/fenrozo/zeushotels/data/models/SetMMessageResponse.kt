/*
 * Serializable message response whose isSuccess and isViewed flags come from exact, case-sensitive
 * matches on status and descr.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SetMMessageResponse(
    val status: String? = null,
    val descr: String? = null,
    val year: String,
    val intno: String
) {
    val isSuccess: Boolean get() = status == "success"
    val isViewed: Boolean get() = descr == "message delivered"
}
