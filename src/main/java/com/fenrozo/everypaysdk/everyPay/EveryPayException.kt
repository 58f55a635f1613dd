/*
 * Wraps an error from showing the form, delivered through the completion's throwable argument.
 */
package com.fenrozo.everypaysdk.everyPay

class EveryPayException(throwable: Throwable): Exception(throwable)
