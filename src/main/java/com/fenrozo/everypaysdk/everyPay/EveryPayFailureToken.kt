/*
 * Gson decodes this from the JSON passed to failureTokenRetrieve.
 */
package com.fenrozo.everypaysdk.everyPay

data class EveryPayFailureToken(
        val response: String,
        val msg: EveryPayMessageData,
        val uuid: String
)
