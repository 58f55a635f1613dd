package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

/**
 * Survey save result; a response of 1 means the save succeeded.
 */

@Serializable
data class SaveSurveyResponse(
    val response: Int? = null
) {
    fun isSuccessful(): Boolean = response == 1
}
