/*
 * Gson decodes this from the JSON passed to payFormLoaded.
 */
package com.fenrozo.everypaysdk.everyPay

data class EveryPayLoadData(
        val onLoad: Boolean
)
