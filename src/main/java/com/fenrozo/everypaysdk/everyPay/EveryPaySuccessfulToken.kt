/*
 * Holds the result of a successful token retrieval: raw response, token and uuid.
 */
package com.fenrozo.everypaysdk.everyPay

data class EveryPaySuccessfulToken(
    val response: String,
    val token: String,
    val uuid: String
)
