/*
 * Holds one message's text fields, image path and optional resource id, serializable and
 * parcelable. writeToParcel and Creator must keep the same order: four strings, then a flag int,
 * then the resource int only when the flag is nonzero.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@Serializable
data class MessageModel(
    var camDescr: String? = null,
    var camText: String? = null,
    var conDate: String? = null,
    var picPath: String? = null,
    var resource: Int? = 0
): Parcelable, ListAdapterItem<MessageModel> {

    /**
     * Both diff checks use data-class equality over all five fields, so an edited item is never
     * reported as the same item.
     */
    override fun areItemsTheSame(model: MessageModel): Boolean {
        return  this == model
    }

    override fun areContentsTheSame(model: MessageModel): Boolean {
        return this == model
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(camDescr)
            writeString(camText)
            writeString(conDate)
            writeString(picPath)
            // A presence flag precedes the nullable resource value
            val value = resource
            if (value != null) {
                writeInt(1)
                writeInt(value)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = Creator()
    }

    class Creator : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            // A flag of 0 skips the second readInt and yields a null resource.
            return MessageModel(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),if (parcel.readInt()!=0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
