/*
 * Pairs a guest description with a wallet code and supports both kotlinx.serialization and Android
 * Parcel transport.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class WalletCodeModel(val guestDescr: String, val walletCode: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guestDescr)
        parcel.writeString(walletCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletCodeModel> {
            override fun createFromParcel(parcel: Parcel): WalletCodeModel {
                // Reads the two strings in the order writeToParcel writes them, and a null in
                // either one fails the non-null assertion.
                return WalletCodeModel(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WalletCodeModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
