/*
 * Serializable holder for wallet entries, half-board entries and optional half-board balance.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

/**
 * Because halfBoardBalance has a default, decoding accepts input without that key and leaves it
 * null.
 */
@Serializable
data class EWallet(
    val eWallet: List<EWalletModel>,
    val halfBoardIncluded: List<HalfBoardModel>,
    val halfBoardBalance: HalfBoardBalance? = null
)
