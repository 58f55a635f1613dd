/*
 * Holds the passport fields read from a recognition result and carries them between activities as
 * a Parcelable. create copies each string field the engine reports into the property whose
 * SmartScannerOption key matches. writeToParcel and Creator.createFromParcel move the same seven
 * values in the same order.
 */
package com.fenrozo.smartscanner

import android.os.Parcel
import android.os.Parcelable
import biz.garretec.smartid.swig.RecognitionResult
import com.fenrozo.smartscanner.SmartScannerOption.BIRTH_DATE_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.FIRST_NAME_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.GENDER_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.ISSUER_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.LAST_NAME_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.NAME_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.NATIONALITY_MRZ
import com.fenrozo.smartscanner.SmartScannerOption.NUMBER_MRZ

/**
 * gender is 0 when unknown, 1 for "M" and 2 for "F", following the mapping in create.
 */
data class SmartScannerPassport(
        var issuer: String? = null,
        var name: String? = null,
        var lastName: String? = null,
        var number: String? = null,
        var nationality: String? = null,
        var dob: String? = null,
        var gender: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes in the order that createFromParcel reads, so changing one order without the other
     * shifts every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issuer)
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(number)
        parcel.writeString(nationality)
        parcel.writeString(dob)
        parcel.writeInt(gender)
    }

    class Creator : Parcelable.Creator<SmartScannerPassport> {
        override fun createFromParcel(source: Parcel): SmartScannerPassport {
            // Named arguments are evaluated in the order written, which matches the writeToParcel
            // order.
            return SmartScannerPassport(issuer = source.readString(), name = source.readString(), lastName = source.readString(), number = source.readString(), nationality = source.readString(), dob = source.readString(), gender = source.readInt())
        }
        override fun newArray(size: Int): Array<SmartScannerPassport?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SmartScannerPassport> = Creator()

        fun create(recognitionResult: RecognitionResult): SmartScannerPassport {
            val model = SmartScannerPassport()
            recognitionResult.GetStringFieldNames().let { fieldNames ->
                for (index in 0..fieldNames.size().minus(1)) {
                    val key = fieldNames.get(index.toInt())
                    // A field whose lookup or UTF-8 read throws becomes null, which leaves that
                    // property null.
                    val value = try {
                        recognitionResult.GetStringField(key).GetUtf8Value()
                    } catch (ex: Exception) {
                        null
                    }

                    // Field names outside the enum match no branch and are ignored.
                    when (key) {
                        ISSUER_MRZ.toString() -> model.issuer = value
                        NAME_MRZ.toString(), FIRST_NAME_MRZ.toString() -> {
                            // Whichever of name_mrz or first_name_mrz comes first with a non-null
                            // value fills name, and a later one does not overwrite it.
                            if (model.name == null)
                                model.name = value
                        }
                        LAST_NAME_MRZ.toString() -> model.lastName = value
                        NUMBER_MRZ.toString() -> model.number = value
                        NATIONALITY_MRZ.toString() -> model.nationality = value
                        BIRTH_DATE_MRZ.toString() -> model.dob = value
                        // Only the exact strings "M" and "F" map to 1 and 2; null or any other
                        // value gives 0.
                        GENDER_MRZ.toString() -> model.gender = when (value) {
                            "M" -> 1
                            "F" -> 2
                            else -> 0
                        }
                    }
                }
            }
            return model
        }
    }

}
