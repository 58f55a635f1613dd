/*
 * Carries a message together with its wallet, user, hotel and company codes; every field is
 * private.
 */
package com.fenrozo.zeushotels.data.models

data class SetMMessageRequest(
    private val walletCode: String,
    private val mMessage: String,
    private val user: String,
    private val hotelCode: String,
    private val company: String
)
