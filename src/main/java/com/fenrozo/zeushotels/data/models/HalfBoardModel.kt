/*
 * Holds one half-board charge, serializable with kotlinx and passable through Android Parcels. It
 * can serve as a list adapter item compared by whole-value equality. writeToParcel and CREATOR
 * must agree on the layout: three strings, then an int flag, then the float only when present.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@Serializable data class HalfBoardModel(
    val transDate: String,
    val time: String,
    val itemDescr: String,
    val value: Float? = null,
) : Parcelable, ListAdapterItem<HalfBoardModel> {

    /**
     * Both checks use data-class equality over all four fields, so they always return the same
     * answer.
     */
    override fun areItemsTheSame(model: HalfBoardModel) =
        this@HalfBoardModel == model

    override fun areContentsTheSame(model: HalfBoardModel) =
        this@HalfBoardModel == model

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(transDate)
        writeString(time)
        writeString(itemDescr)
        // A leading int flag marks whether the nullable value follows
        value.run {
            if (this != null) {
                writeInt(1)
                writeFloat(this)
            } else
                writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HalfBoardModel> = object : Parcelable.Creator<HalfBoardModel> {
            // A flag of 0 gives null without reading a float; any other flag reads one.
            override fun createFromParcel(parcel: Parcel) = HalfBoardModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().takeIf {
                    it != 0
                }?.run {
                    parcel.readFloat()
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<HalfBoardModel?>(size)
        }
    }
}
