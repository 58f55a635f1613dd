/*
 * Flags for which parts of the payment form appear. They reach the page inside EveryPayFormData's
 * JSON and can be written to and rebuilt from a Parcel.
 */
package com.fenrozo.everypaysdk.everyPay

import android.os.Parcel
import android.os.Parcelable

data class EveryPayDisplay(
        val billing: Boolean? = false,
        val button: Boolean? = true,
        val errors: Boolean? = true,
        val hideCloseBtn: Boolean? = false,
        val mobile: Boolean? = true
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A presence int of 0 gives null and
     * no second int is read; otherwise a nonzero next int means true. For example, ints 1,0 give
     * false, and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each field writes 1 followed by its value, or a single 0 for null. The order must match
        // the constructor.
        billing?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        button?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        errors?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        hideCloseBtn?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        mobile?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android requires a field with that name. EveryPayFormData calls
     * createFromParcel directly to read its nested display.
     */
    companion object CREATOR : Parcelable.Creator<EveryPayDisplay> {
        override fun createFromParcel(parcel: Parcel): EveryPayDisplay {
            return EveryPayDisplay(parcel)
        }

        override fun newArray(size: Int): Array<EveryPayDisplay?> {
            return arrayOfNulls(size)
        }
    }

}
