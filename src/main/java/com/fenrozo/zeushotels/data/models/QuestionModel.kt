/*
 * Holds one question record that kotlinx.serialization can serialize and that can be passed
 * between Android components as a Parcelable. Fields are written and read in the same fixed order,
 * so any change to writeToParcel must be matched in Creator.createFromParcel.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class QuestionModel(
    val gOrder: Int? = null,
    val qOrder: Int? = null,
    val qCode: String,
    val group: String? = null,
    val descr: String? = null,
    val type: String? = null,
    val anum: String? = null,
    val abit: String? = null,
    val atext: String? = null
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        gOrder?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)
        qOrder?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)
        // qCode is non-null here, and the reader asserts it with !!.
        parcel.writeString(qCode)
        parcel.writeString(group)
        parcel.writeString(descr)
        parcel.writeString(type)
        parcel.writeString(anum)
        parcel.writeString(abit)
        parcel.writeString(atext)
    }

    override fun describeContents(): Int {
       return 0
    }

    class Creator : Parcelable.Creator<QuestionModel> {
        override fun createFromParcel(parcel: Parcel): QuestionModel {
            // Arguments are read in writeToParcel's order. A flag of 0 yields null and reads no
            // value. Flag 1 followed by 5 yields 5.
            return QuestionModel(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuestionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionModel> = Creator()
    }
}
