/*
 * Bundles login credentials with hotel and company codes; platform defaults to 2.
 */
package com.fenrozo.zeushotels.data.models

data class LoginRequest(
    val password: String,
    val token: String? = null,
    val hotelCode: String,
    val company: String,
    private val platform: Int = 2,
)
