/*
 * Check-in profile record, serializable with kotlinx.serialization and passable between Android
 * components as a Parcelable.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CheckInProfileModel(
    val sec: Int,
    val type: Int,
    val profCode: String,
    val name: String,
    val surname: String,
) : Parcelable
