/*
 * Carries whether an operation succeeded, with an optional message.
 */
package com.fenrozo.zeushotels.data.models

data class TransactionModel(val success: Boolean, val message: String? = null)
