/*
 * The nested msg object of a failure token, filled in by Gson.
 */
package com.fenrozo.everypaysdk.everyPay

data class EveryPayMessageData(
    val status: String,
    val code: String,
    val message: String
)
