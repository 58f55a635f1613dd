/*
 * EveryPay calls onUpdate with one argument set and leaves the rest null.
 */
package com.fenrozo.everypaysdk.everyPay

interface EveryPayFormCompletion {
    fun onUpdate(load: EveryPayLoadData? = null, success: EveryPaySuccessfulToken? = null, failure: EveryPayFailureToken? = null, throwable: EveryPayException? = null)
}
