/*
 * Wraps a list of WalletCodeModel entries, serialized under the property name walletCodes.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WalletCodesModel(
    val walletCodes: List<WalletCodeModel>
)
