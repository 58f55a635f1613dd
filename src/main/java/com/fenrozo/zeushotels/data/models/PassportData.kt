/*
 * Lets passport fields pass between Android components as a Parcelable. writeToParcel writes the
 * six strings and then the sex int, and Creator reads them back in that same order. Any field that
 * is added, removed or reordered must change on both sides together.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable

data class PassportData(
    var country: String,
    var names: String,
    var surnames: String,
    var passNo: String,
    var nationality: String,
    var dob: String,
    var sex: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(names)
        dest.writeString(surnames)
        dest.writeString(passNo)
        dest.writeString(nationality)
        dest.writeString(dob)
        dest.writeInt(sex)
    }

    class Creator : Parcelable.Creator<PassportData> {
        /**
         * Values are read by position. Each !! throws if that slot holds a null string, so no
         * PassportData is built from it.
         */
        override fun createFromParcel(parcel: Parcel): PassportData {
            return PassportData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PassportData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportData> = Creator()
    }
}
