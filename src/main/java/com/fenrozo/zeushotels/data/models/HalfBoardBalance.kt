/*
 * Wraps a nullable balance string so it can be serialized and parcelled.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class HalfBoardBalance(val balance: String?) : Parcelable
