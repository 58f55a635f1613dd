/*
 * Holds a named group of survey entries that can be sorted by order and passed through an Android
 * Parcel. writeToParcel writes the name, the order, a count and then each SurveyModel in turn.
 * CREATOR reads these fields back in exactly that sequence, so both sides must change together.
 */
package com.fenrozo.zeushotels.data.models

import android.os.Parcel
import android.os.Parcelable

data class SurveyGroupModel(var name: String, var order: Int, var surveys: MutableList<SurveyModel> = mutableListOf()): Comparable<SurveyGroupModel>, Parcelable {

    /**
     * Sorts ascending by order using subtraction. For example, orders 2 and 5 give -3, so the
     * group with order 2 comes first.
     */
    override fun compareTo(other: SurveyGroupModel): Int = this.order - other.order

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeInt(this.order)
        parcel.writeInt(this.surveys.size)
        this.surveys.forEach { survey -> survey.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<SurveyGroupModel> {
        override fun createFromParcel(parcel: Parcel): SurveyGroupModel {
            val name = parcel.readString()
            val order = parcel.readInt()
            // The count written before the surveys tells the reader how many SurveyModel records
            // follow in the parcel.
            val surveysSize = parcel.readInt()
            val surveys: MutableList<SurveyModel> = ArrayList(surveysSize)
            for (i in 0 until surveysSize) {
                val survey: SurveyModel = SurveyModel.CREATOR.createFromParcel(parcel)
                surveys.add(survey)
            }
            return SurveyGroupModel(name!!, order, surveys)
        }
        override fun newArray(size: Int): Array<SurveyGroupModel?> {
            return arrayOfNulls(size)
        }
    }
}
