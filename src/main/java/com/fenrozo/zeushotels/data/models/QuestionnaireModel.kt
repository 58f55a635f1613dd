/*
 * Holds one questionnaire: descriptive strings plus an optional list of questions, serializable
 * with kotlinx and passable between Android components as a Parcelable. writeToParcel writes the
 * seven strings and then the list, and the nested Creator reads them back in that same order, so
 * both must change together.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireModel(
    val camDescr: String? = null,
    val camText: String? = null,
    val conDate: String? = null,
    val isAnswered: String? = null,
    val aIntno: String? = null,
    val sDescr: String? = null,
    val lDescr: String? = null,
    val questions: List<QuestionModel>? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(camDescr)
            writeString(camText)
            writeString(conDate)
            writeString(isAnswered)
            writeString(aIntno)
            writeString(sDescr)
            writeString(lDescr)
            // A null list is written as a single 0, and a present one as 1, its size and each
            // question in turn; an empty list thus gives 1, 0 and reads back as empty, not null.
            if (questions != null) {
                writeInt(1)
                writeInt(questions.size)
                questions.forEach {
                    it.writeToParcel(dest, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<QuestionnaireModel> {
        override fun createFromParcel(parcel: Parcel): QuestionnaireModel {
            return parcel.run {
                QuestionnaireModel(
                    readString(), readString(), readString(), readString(), readString(), readString(), readString(),
                    // A non-zero marker means the list was written, followed by its size
                    if (readInt() != 0) {
                        val size = readInt()
                        ArrayList<QuestionModel>(size).apply {
                            repeat(size) {
                                add(QuestionModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    })
            }
        }

        override fun newArray(size: Int): Array<QuestionnaireModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireModel> = Creator()
    }
}
