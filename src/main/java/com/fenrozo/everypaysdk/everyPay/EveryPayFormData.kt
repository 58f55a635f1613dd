/*
 * Input for the payment form, serialised to JSON by updatePayForm for the page and Parcelable so
 * it can be written to and rebuilt from a Parcel.
 */
package com.fenrozo.everypaysdk.everyPay

import android.os.Parcel
import android.os.Parcelable

data class EveryPayFormData(
        var pk: String? = null,
        val amount: Int,
        val display: EveryPayDisplay = EveryPayDisplay(),
        val locale: String = "en",
        val hidden: Boolean = false
) : Parcelable {
    /**
     * Reads in the same order as writeToParcel: pk, amount, display's fields, locale, hidden. pk
     * may be null, and the locale assertion holds because a non-null locale is always written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            EveryPayDisplay.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeInt(amount)
        // Writes display inline, without a class name, so the constructor reads it back through
        // createFromParcel.
        display.writeToParcel(parcel, 0)
        parcel.writeString(locale)
        parcel.writeInt(if (hidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EveryPayFormData> {
        override fun createFromParcel(parcel: Parcel): EveryPayFormData {
            return EveryPayFormData(parcel)
        }

        override fun newArray(size: Int): Array<EveryPayFormData?> {
            return arrayOfNulls(size)
        }
    }
}
