/*
 * Holds a Couchbase "Client" document with a password, token, hotel code and two optional flags,
 * and lets it travel between Android components as a Parcel. writeToParcel and createFromParcel
 * must keep the same order: four strings, then a presence/value int pair for each flag.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fenrozo.zeuskit.database.protocols.CouchbaseDocument
import com.fenrozo.zeuskit.database.protocols.Id
import java.util.UUID

@CouchbaseDocument(type = "Client")
data class ClientModel(
    @field:Id val id: String = UUID.randomUUID().toString(),
    var password: String? = null,
    var token: String? = null,
    var hotelCode: String? = null,
    var chatEnabled: Boolean? = false,
    var isNotGuest: Boolean? = false
) : Parcelable {

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(password)
        parcel.writeString(token)
        parcel.writeString(hotelCode)
        if (null != chatEnabled) {
            parcel.writeInt(1)
            // For example, true writes 1 then 1, while null writes a single 0.
            parcel.writeInt(if (chatEnabled!!) 1 else 0)
        } else parcel.writeInt(0)
        if (null != isNotGuest) {
            parcel.writeInt(1)
            parcel.writeInt(if (isNotGuest!!) 1 else 0)
        } else parcel.writeInt(0)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientModel> {
        override fun createFromParcel(parcel: Parcel): ClientModel {
            // The id read is forced non-null, so a parcel with a null id string throws here.
            return ClientModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ClientModel?> {
            return arrayOfNulls(size)
        }
    }
}
