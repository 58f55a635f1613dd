/*
 * Represents one survey question and its answer, built from a QuestionModel and carried between
 * components through a Parcel.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable

data class SurveyModel(var order: Int, var type: Int, var qCode: String, var description: String, var answer: String?, var isAlreadyAnswered : Boolean):Parcelable {

    companion object {
        /**
         * Picks the answer field by numeric type: 1 uses anum, 2 uses abit and 3 uses atext, while
         * any other value, including 0, gives a null answer. A missing order becomes 0 and a
         * missing description becomes empty.
         */
        fun Create(question: QuestionModel, alreadyAnswered: Boolean): SurveyModel {
            var _type = 0
            try {
                _type = question.type?.toInt() ?: 0
            } catch (e: java.lang.NumberFormatException) {
                // a non-numeric type is treated as 0
            }
            val _answer = when (_type) {
                1 -> question.anum
                2 -> question.abit
                3 -> question.atext
                else -> null
            }
            return SurveyModel(question.qOrder ?: 0, _type, question.qCode, question.descr ?: "", _answer, alreadyAnswered)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyModel> {
            // Reads fields in the order writeToParcel writes them. qCode and description must be
            // non-null, answer may be null, and any nonzero stored int becomes true.
            override fun createFromParcel(parcel: Parcel) = SurveyModel(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString(),  parcel.readInt() != 0)
            override fun newArray(size: Int): Array<SurveyModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.order)
        parcel.writeInt(this.type)
        parcel.writeString(this.qCode)
        parcel.writeString(this.description)
        parcel.writeString(this.answer)
        parcel.writeInt(if(this.isAlreadyAnswered) 1 else 0)
    }
}
