/*
 * Immutable request value pairing a wallet code with hotel and company codes.
 */
package com.fenrozo.zeushotels.data.models

data class MMessagesRequest(
    val walletCode: String,
    val hotelCode: String,
    val company: String
)
