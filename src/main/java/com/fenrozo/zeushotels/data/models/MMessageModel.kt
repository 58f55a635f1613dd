/*
 * Message record serialized with kotlinx.serialization, passed between Android components as a
 * Parcelable, and shown through a list adapter. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them, including the flag before the optional isViewed.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@Serializable
data class MMessageModel(
    var year: Int = 0,
    var intno: Int = 0,
    var mDate: String? = null,
    var mTime: String? = null,
    var mText: String,
    var mType: Int,
    var isViewed: Boolean? = null,
    var user:String? = null
) : Parcelable, ListAdapterItem<MMessageModel> {

    /**
     * Identity is the year and intno pair, so two messages sharing both count as one item.
     */
    override fun areItemsTheSame(model: MMessageModel): Boolean {
        return this.year == model.year && this.intno == model.intno
    }

    /**
     * Only the text is compared, so a change in isViewed or user alone is not a content change.
     */
    override fun areContentsTheSame(model: MMessageModel): Boolean {
        return this.mText == model.mText
    }

    /**
     * A null text in the parcel makes the !! read throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        // A presence flag precedes the value of the nullable boolean
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(intno)
        parcel.writeString(mDate)
        parcel.writeString(mTime)
        parcel.writeString(mText)
        parcel.writeInt(mType)
        // isViewed false writes 1 then 0, while null writes only 0 and no value.
        parcel.writeInt(isViewed.let { if (it != null) 1 else 0 })
            if(isViewed != null) parcel.writeInt(if (isViewed == true) 1 else 0)
        parcel.writeString(user)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MMessageModel> {
            override fun createFromParcel(parcel: Parcel): MMessageModel {
                return MMessageModel(parcel)
            }

            override fun newArray(size: Int): Array<MMessageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
