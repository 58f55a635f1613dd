package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Serializable covers kotlinx serialization, while the Parcelable path below is written by hand
 * and must be kept in step with the constructor fields.
 */
@Serializable
data class CheckInStatusModel(
    val status: Int,
    val year: Int,
    val intno: Int,
    val lineno: Int,
    val arrDate: String,
    val depDate: String,
    val roomType: String,
    val roomNo: String,
    val basis: String,
    val hotelCode: String,
    val company: String,
    val season: String,
    val profiles: List<CheckInProfileModel>,
) : Parcelable {
    /**
     * Rebuilds a model by reading the parcel in exactly the order writeToParcel writes it: four
     * ints, eight strings, the profile count, then each profile.
     */
    class Creator : Parcelable.Creator<CheckInStatusModel> {
        override fun createFromParcel(parcel: Parcel): CheckInStatusModel {
            // Each readString()!! throws if it reads a null, so field order must match the writes
            // exactly.
            return CheckInStatusModel(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                List(parcel.readInt()) { parcelableCreator<CheckInProfileModel>().createFromParcel(parcel) }
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<CheckInStatusModel>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInStatusModel> = Creator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status); parcel.writeInt(year); parcel.writeInt(intno)
        parcel.writeInt(lineno); parcel.writeString(arrDate); parcel.writeString(depDate)
        parcel.writeString(roomType); parcel.writeString(roomNo); parcel.writeString(basis)
        parcel.writeString(hotelCode); parcel.writeString(company); parcel.writeString(season)
        // The count comes first so the reader knows how many profiles to rebuild. For example, a
        // count of 2 makes List(2) call the profile creator twice, each call reading one profile
        // in turn.
        parcel.writeInt(profiles.size)
        // Profiles are written with flags 0 and read back through CheckInProfileModel.CREATOR, so
        // both must use the same layout.
        profiles.forEach { it.writeToParcel(parcel, 0) }
    }
}
