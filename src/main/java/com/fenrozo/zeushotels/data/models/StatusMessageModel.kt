/*
 * Holds an integer status code with optional message text.
 */
package com.fenrozo.zeushotels.data.models

data class StatusMessageModel(
    val status: Int,
    val message: String? = null
)
