/*
 * Contract for adapter list items that describe a charge, with every value exposed as a string.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.rv.ListAdapterItem

interface ChargeModel<T>: ListAdapterItem<T> {
    val chargeDescription: String?
    val chargeAmount: String?
    val chargeDate: String?
}
