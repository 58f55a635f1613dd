/*
 * Parcelable reload amount with a selection flag, built from integer arrays through Create and
 * restored by Creator, which reads the fields in the same order that writeToParcel writes them.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable

data class ReloadAmountModel(
    var amount: Float,
    var selected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReloadAmountModel> = Creator()

        /**
         * Maps each int to an unselected model, so [10, 20] gives amounts 10.0f and 20.0f.
         */
        fun Create(amounts: IntArray): List<ReloadAmountModel> {
            return amounts.map(transform = { amount -> ReloadAmountModel(amount) })
        }
    }

    constructor(amount: Int) : this(amount = amount.toFloat())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeFloat(amount)
        // The boolean is stored as an int, and Creator treats any nonzero value as true, so the
        // field order must match.
        parcel.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReloadAmountModel> {
        override fun createFromParcel(parcel: Parcel): ReloadAmountModel {
            return ReloadAmountModel(parcel.readFloat(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReloadAmountModel?> {
            return arrayOfNulls(size)
        }
    }
}
